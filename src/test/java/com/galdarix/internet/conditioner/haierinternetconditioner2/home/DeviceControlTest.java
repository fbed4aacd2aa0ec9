/*
 * Drives the device pages of the home screen and checks two directions: each control must reach
 * the device, and changes the device reports by itself must come back to the page. The helpers
 * read one attribute of the device-manager device for a mac, run a device-side change on that
 * device, and find a menu item by its integer tag. Each test binds devices and logs in through
 * HomeTestBase. It switches power on with the title's center button before using mode, wind or
 * temperature. It then checks results through waitFor conditions rather than plain asserts.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.SanheyiPageViewHolder;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.AirConditionPageViewHolder;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.talderel.www.HaierEnSmartAir.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DeviceControlTest extends HomeTestBase {

    /**
     * A missing attribute returns null. The tests use that null to show a command never reached a
     * device, for example power on the second AC after only the first one was switched on.
     */
    static String attr(String mac, String name) {
        uSDKDeviceAttribute a = uSDKDeviceManager.getSingleInstance().getDevice(mac).getAttributeMap().get(name);
        return a == null ? null : a.getAttrvalue();
    }

    /** The device reports a change of its own (as from its remote control). */
    static void report(String mac, String name, String value) {
        // A one-attribute list is run directly on the device object with a null callback, without
        // touching any view. So any later change on the page must come from the page following the
        // device.
        ArrayList<uSDKDeviceAttribute> attrs = new ArrayList<uSDKDeviceAttribute>();
        attrs.add(new uSDKDeviceAttribute(name, value));
        uSDKDeviceManager.getSingleInstance().getDevice(mac).execDeviceOperation(attrs, 1000, null);
    }

    /**
     * findViewWithTag compares tags with equals. The int is boxed to an Integer, so only views
     * tagged with an Integer of that value match, not a String such as "24".
     */
    static View item(View parent, int code) {
        return parent.findViewWithTag(code);
    }

    @Test
    public void airConditionerPowerModeWindTemperature() throws Exception {
        // Two ACs share the default group with different model values. mac(1) is the one the first
        // page controls, so every command is checked on mac(1), and mac(2) must stay untouched.
        bind("0", "My Home", mac(1), "2", AC, "04");
        bind("0", "My Home", mac(2), "2", AC, "05");
        HomeActivity home = login();
        AirConditionPageViewHolder page = (AirConditionPageViewHolder) home.homeViewHolder.devicesPagerAdapter.getCurrentViewHolder();
        // With power still off, the mode control starts disabled.
        assertFalse(page.textView_home_airConditionPageView_mode.isEnabled());
        // no room temperature reported yet: no value, as the 3-in-1 page shows it
        assertEquals(home.getString(R.string.string_home_roomTemperature) + "℃", page.textview_home_airConditionPageView_leftBottomInfo.getText().toString());

        // The center title button sends power. The wait needs both the device attribute and the
        // re-enabled mode control, so the test goes on only after the page, not just the device,
        // has seen power on.
        home.findViewById(R.id.imageButton_homeTitle_centerButton).performClick();
        waitFor(() -> "on".equals(attr(mac(1), "power")) && page.textView_home_airConditionPageView_mode.isEnabled());

        // Each menu is opened by clicking its label first. The mode item tagged 24 must lead the
        // device to report heat, and the wind item tagged 11 must lead to high.
        page.textView_home_airConditionPageView_mode.performClick();
        item(page.layout_home_airConditionPageView_mode, 24).performClick();
        waitFor(() -> "heat".equals(attr(mac(1), "mode")));
        page.textView_home_airConditionPageView_wind.performClick();
        item(page.layout_home_airConditionPageView_wind, 11).performClick();
        waitFor(() -> "high".equals(attr(mac(1), "wind")));

        // The temperature label opens the seek bar. A down and an up at the same time stamp and at
        // the horizontal middle count as one tap there. The middle must map to 23, first on the
        // device and then in the label.
        page.textview_home_airConditionPageView_temperature.performClick();
        View seek = page.seekbar_home_airConditionPageView_temperature;
        long t = SystemClock.uptimeMillis();
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seek.getWidth() / 2f, 0, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, seek.getWidth() / 2f, 0, 0));
        waitFor(() -> "23".equals(attr(mac(1), "temperature")));
        waitFor(() -> "23".equals(page.textview_home_airConditionPageView_temperature.getText().toString()));
        // After the temperature change, the mode and wind labels must still show the strings for
        // the choices made above, so the temperature command left them as they were.
        assertEquals(home.getString(R.string.string_home_zhiRe), page.textView_home_airConditionPageView_mode.getText().toString());
        assertEquals(home.getString(R.string.string_home_wind_high), page.textView_home_airConditionPageView_wind.getText().toString());

        // the device changes by itself (its own remote): the page follows it; the other AC of the group got nothing
        report(mac(1), "mode", "dry");
        waitFor(() -> home.getString(R.string.string_home_chuShi).equals(page.textView_home_airConditionPageView_mode.getText().toString()));
        // mac(2) still has no power value, so neither the mode command nor the power command was
        // sent to it.
        assertNull(attr(mac(2), "power"));
        report(mac(1), "power", "off");
        waitFor(() -> !page.textView_home_airConditionPageView_mode.isEnabled());
        // Power off reported by the device disables the controls again, and the latest dialog
        // shown is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Native graphics mode gives real text measurement, which the line-count and width checks
     * below rely on. Both Sanheyi devices share group g1, and the command type is set to
     * group_contral before the home screen is opened. Mode, wind and humidity must then reach both
     * macs, while sleep reaches only mac(1).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sanheyiGroupControlModeWindHumiditySleep() throws Exception {
        bind("g1", "Bedroom", mac(1), "33", SANHEYI, null);
        bind("g1", "Bedroom", mac(2), "33", SANHEYI, null);
        HaierApplication.getIntenst().setCommandType("group_contral");
        HomeActivity home = login();
        SanheyiPageViewHolder page = (SanheyiPageViewHolder) home.homeViewHolder.devicesPagerAdapter.getCurrentViewHolder();
        // The title's right text shows the name the group was bound with.
        assertEquals("Bedroom", ((TextView) home.findViewById(R.id.textView_homeTitle_rightText)).getText().toString());

        home.findViewById(R.id.imageButton_homeTitle_centerButton).performClick();
        waitFor(() -> "on".equals(attr(mac(1), "power")) && "on".equals(attr(mac(2), "power")));
        page.linearLayout_home_sanheyiPageView_showMode.performClick();
        page.textview_home_sanheyi_chushi.performClick();
        // One click on the chushi item must set both mode dry and wind mid. Waiting on mac(2)
        // proves that the group command reached the second device.
        waitFor(() -> "dry".equals(attr(mac(2), "mode")) && "mid".equals(attr(mac(2), "wind")));
        page.textView_home_sanheyiPageView_wind.performClick();
        page.textview_home_sanheyi_wind_low.performClick();
        waitFor(() -> "low".equals(attr(mac(1), "wind")) && "low".equals(attr(mac(2), "wind")));
        // All four reports come from mac(1). The wait needs 147 in the right top reading and the
        // low-water row visible, and that row becomes visible only after the alarm value is
        // reported.
        report(mac(1), "roomHumidity", "63");
        report(mac(1), "roomTemperature", "18");
        report(mac(1), "pm25", "147");
        report(mac(1), "alarm", "521007");
        waitFor(() -> page.textview_home_sanheyiPageView_rightTopInfo.getText().toString().contains("147")
                && page.layout_home_less_water.getVisibility() == View.VISIBLE);
        // with a three-digit PM2.5 and the warning row shown, the readings stay on one line each within the page, the wind word gets its full line
        for (TextView info : new TextView[]{page.textview_home_sanheyiPageView_leftTopInfo, page.textview_home_sanheyiPageView_leftTopInfo2,
                page.textview_home_sanheyiPageView_rightTopInfo, page.textview_home_sanheyiPageView_rightTopInfo2}) {
            // Each reading must fit on a single line, and its right edge must not pass its
            // parent's width.
            assertTrue(info.getLineCount() == 1 && info.getRight() <= ((View) info.getParent()).getWidth());
        }
        TextView wind = page.textView_home_sanheyiPageView_wind;
        assertEquals(home.getString(R.string.string_home_wind_low), wind.getText().toString());
        // The wind label's height must cover one line plus its top and bottom padding, so the word
        // is not cut.
        assertTrue(wind.getHeight() >= wind.getLineHeight() + wind.getPaddingTop() + wind.getPaddingBottom());

        page.textview_home_sanheyiPageView_temperature.performClick();
        View seek = page.seekbar_home_sanheyiPageView_temperature;
        long t = SystemClock.uptimeMillis();
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seek.getWidth() / 2f, 0, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, seek.getWidth() / 2f, 0, 0));
        // The middle of the humidity seek bar must map to 6 on both devices of the group.
        waitFor(() -> "6".equals(attr(mac(1), "humidity")) && "6".equals(attr(mac(2), "humidity")));

        page.imageButton_home_sleep.performClick();
        waitFor(() -> "on".equals(attr(mac(1), "sleep")));
        // The sleep command goes only to mac(1), even though group control is on.
        assertNull(attr(mac(2), "sleep"));
        page.imageButton_home_sleep.performClick();
        waitFor(() -> "off".equals(attr(mac(1), "sleep")));

        // A mode the device reports by itself must turn the mode label into the jiashi string.
        report(mac(1), "mode", "humidify");
        waitFor(() -> home.getString(R.string.string_home_sanheyi_jiashi).equals(page.textView_home_sanheyiPageView_mode.getText().toString()));
    }

    @Test
    public void purifierModeAndWindCodes() throws Exception {
        // The device is bound as type 33 with another identifier and no model. It still gets the
        // AC page, whose mode menu must hold 9 items, checked before power is on.
        bind("0", "My Home", mac(1), "33", "01c12002400081084040000000000000", null);
        HomeActivity home = login();
        AirConditionPageViewHolder page = (AirConditionPageViewHolder) home.homeViewHolder.devicesPagerAdapter.getCurrentViewHolder();
        assertEquals(9, page.layout_home_airConditionPageView_mode.getChildCount());
        home.findViewById(R.id.imageButton_homeTitle_centerButton).performClick();
        waitFor(() -> page.textView_home_airConditionPageView_mode.isEnabled());
        page.textView_home_airConditionPageView_mode.performClick();
        // Tag 32 in the mode menu and tag 17 in the wind menu are both clicked before a single
        // wait, which then needs sterilize and mute together.
        item(page.layout_home_airConditionPageView_mode, 32).performClick();
        page.textView_home_airConditionPageView_wind.performClick();
        item(page.layout_home_airConditionPageView_wind, 17).performClick();
        waitFor(() -> "sterilize".equals(attr(mac(1), "mode")) && "mute".equals(attr(mac(1), "wind")));
        // a value the app has no code for reads as the default wind (low)
        report(mac(1), "wind", "turbo");
        waitFor(() -> home.getString(R.string.string_home_wind_low).equals(page.textView_home_airConditionPageView_wind.getText().toString()));
    }
}
