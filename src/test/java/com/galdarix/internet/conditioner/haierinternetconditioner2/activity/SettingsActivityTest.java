/*
 * Checks SettingsActivity and the screens it opens for a signed-in account and for a guest who
 * entered through imageview_start. The static package-private helpers do the setup: login
 * registers, activates and binds devices through bindOnServer, signs in and waits until the
 * application's groups hold as many devices as were bound. bind rebinds for the signed-in user and
 * replaces the application's groups directly, and next builds the activity the previous screen
 * started after checking its class. The real account and the guest go through the same entries
 * (group control, push toggle, device manager, change account) with opposite expected outcomes.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galdarix.internet.conditioner.haierinternetconditioner2.AppTestBase;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.talderel.www.HaierEnSmartAir.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTestBase {

    /** Registers and activates an account on the stand-in with the devices bound, signs in through LoginActivity and returns the home screen once its device list came. */
    static HomeActivity login(String account, String... devices) throws Exception {
        post("/commonapp/users/register", "{\"user\":{\"userBase\":{\"email\":\"" + account + "\"}},\"password\":\"pw1234\"}");
        server.users.byAccount(account).actived = true;
        // Devices are bound on the server before sign-in, so the device list fetched after login
        // already contains them.
        bindOnServer(server.users.byAccount(account).userId, devices);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_login_user)).setText(account);
        ((EditText) login.findViewById(R.id.edittext_login_pass)).setText("pw1234");
        login.findViewById(R.id.button_login).performClick();
        // Waits for LoginActivity to finish, so its started intent is in place for the next line.
        waitFor(login::isFinishing);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The total of deviceSettings over all groups must equal the number bound; with no devices
        // this only waits for the group list to exist.
        waitFor(() -> home.homeViewHolder.devicesPagerAdapter != null && HaierApplication.getIntenst().getDeviceGroupArrayList() != null
                && HaierApplication.getIntenst().getDeviceGroupArrayList().stream().mapToInt(g -> g.deviceSettings.size()).sum() == devices.length);
        return home;
    }

    /** Binds devices ("mac,typeIdentifier" each) on the stand-in and sets the app's groups as reloadUserDevicesData does. */
    static void bind(String... devices) throws Exception {
        ArrayList<LocalGroupBean> groups = new ArrayList<LocalGroupBean>();
        // Binds for the signed-in user and replaces the groups with one "0" group, so it must run
        // after login.
        groups.add(new LocalGroupBean("0", "My Home", bindOnServer(HaierApplication.getIntenst().getUserId_2(), devices)));
        HaierApplication.getIntenst().setDeviceGroupArrayList(groups, true);
    }

    static ArrayList<DeviceSettings> bindOnServer(String userId, String... devices) throws Exception {
        ArrayList<DeviceSettings> settings = new ArrayList<DeviceSettings>();
        StringBuilder list = new StringBuilder();
        for (String d : devices) {
            // p[0] serves as id, mac and name suffix and p[1] as typeIdentifier, with type fixed
            // to "33"; an entry without a comma throws ArrayIndexOutOfBoundsException on p[1].
            String[] p = d.split(",");
            String json = "{\"id\":\"" + p[0] + "\",\"mac\":\"" + p[0] + "\",\"name\":\"dev " + p[0] + "\",\"type\":{\"type\":\"33\",\"typeIdentifier\":\"" + p[1] + "\"}}";
            // A comma goes only between entries, so two devices give "{...},{...}" inside the
            // brackets of the bind body.
            list.append(list.length() > 0 ? "," : "").append(json);
            // The same JSON is parsed into Device, so the local settings match what the server was
            // sent.
            settings.add(new DeviceSettings(new Gson().fromJson(json, Device.class)));
        }
        post("/uhome/users/" + userId + "/devices/bind", "{\"dev_bind\":{\"deviceinfo\":{\"device\":[" + list + "]}}}");
        return settings;
    }

    static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.address() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        // Only the status is checked; a non-200 answer fails the test here.
        assertEquals(200, c.getResponseCode());
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent is consumed here, so each call needs a fresh start from the previous screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SettingsActivity openSettings(HomeActivity home) {
        home.findViewById(R.id.textView_home_leftMenu_setting).performClick();
        return next(home, SettingsActivity.class);
    }

    @Test
    public void settingsEntriesOfARealUser() throws Exception {
        HomeActivity home = login("set1@example.com", "AC0000000001,00000000000000008080000000041410");
        SettingsActivity settings = openSettings(home);

        settings.findViewById(R.id.textview_settings_group_control).performClick();
        // For a real user the group-control entry sets the command type to "group_contral" and
        // shows its indicator.
        assertEquals("group_contral", HaierApplication.getIntenst().getCommandType());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.imageview_settings_group_control).getVisibility());
        ToggleButton push = (ToggleButton) settings.findViewById(R.id.toggleButton_receive_message);
        // Push starts checked for a signed-in user; one click clears both the toggle and the
        // application's push flag.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(push.isChecked());
        assertFalse(HaierApplication.getIntenst().isReceivePushMessage());

        settings.findViewById(R.id.linerlayout_settings_device_manager).performClick();
        ActivityController<SettingsManageDeviceListActivity> manage = Robolectric.buildActivity(
                SettingsManageDeviceListActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        ListView devices = (ListView) manage.get().findViewById(R.id.listView_settings_manageDevices);
        assertEquals("AC0000000001", ((DeviceSettings) devices.getAdapter().getItem(0)).device.mac);
        // Rebinding two devices and setting isNeedReloadGroup before pause and resume makes the
        // list reload from the groups and show two rows.
        bind("AC0000000001,00000000000000008080000000041410", "PU0000000001,01c12002400081084040000000000000");
        SettingsManageDeviceListActivity.isNeedReloadGroup = true;
        manage.pause().resume();
        assertEquals(2, devices.getAdapter().getCount());

        settings.findViewById(R.id.textview_settings_about_us).performClick();
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        // The label is "Version " followed by the application's version name for this activity.
        assertEquals("Version " + HaierApplication.getIntenst().getVersionName(about),
                ((TextView) about.findViewById(R.id.about_version_code)).getText().toString());

        settings.findViewById(R.id.textview_settings_use_help).performClick();
        next(settings, HelpSortApEntryActivity.class);
        // Closing all opened activities must finish the settings screen too.
        RunningDataUtil.closeAllOpendActivity();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void changeAccountSignsOutAndOpensLogin() throws Exception {
        HomeActivity home = login("set2@example.com");
        SettingsActivity settings = openSettings(home);
        settings.findViewById(R.id.button_settings_change_account).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog must clear the account's access token on the server, finish home
        // and settings, and start LoginActivity with "ChangeOhtherUser" set to "change".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(settings::isFinishing);
        assertNull(server.users.byAccount("set2@example.com").accessToken);
        assertTrue(home.isFinishing());
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("change", intent.getStringExtra("ChangeOhtherUser"));
    }

    @Test
    public void demoUserIsRefusedAndStoresNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The start image enters home as a guest with no account on the server.
        login.findViewById(R.id.imageview_start).performClick();
        HomeActivity home = next(login, HomeActivity.class);
        SettingsActivity settings = openSettings(home);

        // The guest gets the not-allowed toast from device manager, and the help entry starts
        // nothing.
        settings.findViewById(R.id.imageview_settings_device_manager).performClick();
        assertEquals(settings.getString(R.string.string_toast_vertral_notAllowed), ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.imageview_login_use_help).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());

        // For the guest the indicator is visible yet the command type is not set to
        // "group_contral".
        settings.findViewById(R.id.imageview_settings_group_control).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.imageview_settings_group_control).getVisibility());
        assertFalse("group_contral".equals(HaierApplication.getIntenst().getCommandType()));
        ToggleButton push = (ToggleButton) settings.findViewById(R.id.toggleButton_receive_message);
        // The guest's push toggle must stay checked and the flag stay on after a click.
        push.performClick();
        assertTrue(push.isChecked());
        assertTrue(HaierApplication.getIntenst().isReceivePushMessage());

        settings.findViewById(R.id.button_settings_change_account).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(settings.isFinishing() && home.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void earlyWarningsClosedForNowAndForGood() throws Exception {
        HomeActivity home = login("warn1@example.com");
        home.findViewById(R.id.textView_home_leftMenu_earlyWarning).performClick();
        SettingConiditionEarlyWarningActivity warning = next(home, SettingConiditionEarlyWarningActivity.class);
        // The temporary close sets a static flag on the application; the long close stores "1"
        // under "longclose" in shared preferences.
        warning.findViewById(R.id.toggleButton_setting_earlyWarning_temporary_close).performClick();
        assertTrue(HaierApplication.isEarlyWarning_temporary_close);
        warning.findViewById(R.id.toggleButton_setting_earlyWarning_long_close).performClick();
        assertEquals("1", SharedPreferencesUtil.getinstance(warning).getString("longclose", "0"));

        // A fresh activity built without an intent must read the stored long-close value; clicking
        // it again stores "0".
        warning = Robolectric.buildActivity(SettingConiditionEarlyWarningActivity.class).setup().get();
        assertTrue(((ToggleButton) warning.findViewById(R.id.toggleButton_setting_earlyWarning_long_close)).isChecked());
        warning.findViewById(R.id.toggleButton_setting_earlyWarning_long_close).performClick();
        assertEquals("0", SharedPreferencesUtil.getinstance(warning).getString("longclose", "0"));
        // The static flag outlives the activity, so it is reset here for later tests.
        HaierApplication.isEarlyWarning_temporary_close = false;
    }
}
