/*
 * Checks the application's start-up work, the launcher screen and the city store with the shared
 * local server running. Each test drives the real Application from the manifest through
 * Robolectric, then inspects its fields, shadows or database.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.LoginActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.TCity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.receiver.LanguageChangeReceiver;

import com.talderel.www.HaierEnSmartAir.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HaierApplicationTest extends AppTestBase {

    @Test
    public void startBeginsSdkLocationAndLocaleReceiver() {
        HaierApplication app = (HaierApplication) RuntimeEnvironment.getApplication();
        // getIntenst must return the very instance Robolectric created.
        assertTrue(HaierApplication.getIntenst() == app);

        // The property is set only around the device-manager call and cleared in finally, so later
        // tests start without it.
        System.setProperty("usdk.devices", "AABBCC000001,01c12002400081084040000000000000,AIR_PURIFIER,HomeNet");
        try {
            assertNotNull(app.getControlManager().getDeviceManager().getDeviceConfigInfo());
        } finally {
            System.clearProperty("usdk.devices");
        }

        // A GPS location is planted as the last known one, then two seconds of main-looper time
        // run so the application's delayed location work picks it up. Latitude is checked on the
        // static field, and longitude as text on the current city.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.07);
        fix.setLongitude(120.38);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(36.07, HaierApplication.currentLatitude, 1e-9);
        assertEquals("120.38", app.getCurrentCity().longitude);

        boolean localeReceiver = false;
        // The test passes if any registered receiver is a LanguageChangeReceiver whose filter
        // includes the locale-change action.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            localeReceiver |= wrapper.broadcastReceiver instanceof LanguageChangeReceiver
                    && wrapper.intentFilter.hasAction(Intent.ACTION_LOCALE_CHANGED);
        }
        assertTrue(localeReceiver);
    }

    @Test
    public void launcherStartsToLoginScreen() {
        // The launcher intent must resolve to LoginActivity; setup then takes it through create,
        // start and resume.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // isShown also requires every ancestor to be visible, so these checks cover the form as a
        // user sees it.
        assertTrue(login.findViewById(R.id.edittext_login_user).isShown());
        assertTrue(login.findViewById(R.id.edittext_login_pass).isShown());
        assertTrue(login.findViewById(R.id.checkbox_remember_password).isShown());
        assertTrue(login.findViewById(R.id.button_login).isShown());
        assertTrue(login.findViewById(R.id.textview_regist_now).isShown());
    }

    @Test
    public void providerStoresAndFindsCity() throws Exception {
        TCity city = new TCity();
        // The city is stored, then read back both by area id and by Chinese name, which checks
        // both lookups against the same row.
        city.areaid = "109990001";
        city.nameen = "Testville";
        city.namecn = "测试城";
        assertTrue(HaierAirDBUtil.addCity(RuntimeEnvironment.getApplication(), city));

        assertEquals("Testville", HaierAirDBUtil.getCityByAreaId(RuntimeEnvironment.getApplication(), "109990001").nameen);
        assertEquals("109990001", HaierAirDBUtil.getCityByNameCN(RuntimeEnvironment.getApplication(), "测试城").areaid);
    }
}
