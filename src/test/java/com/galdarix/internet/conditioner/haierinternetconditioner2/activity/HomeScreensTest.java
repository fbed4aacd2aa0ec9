/*
 * Drives the home screen's side menu, title buttons and dialogs end to end. Each test registers
 * and activates an account on the shared test server over HTTP, binds devices there, signs in
 * through LoginActivity and builds HomeActivity from the intent the login started. Clicks go
 * through click, which idles the main looper so posted work has run before the assertions. Started
 * screens are built with follow, which first checks which class was targeted. Device state is read
 * back from the uSDK device manager by account-derived macs and server-side effects from the
 * server's users, devices and life records, so login must set userId before mac, attr or those
 * records are used.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.AppTestBase;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceLocation;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceType;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.InformationDBBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.TCity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetSleepSelectResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.dialog.LifeSeverDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.dialog.ShowImageDialog;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.google.gson.Gson;
import com.talderel.www.HaierEnSmartAir.R;

import org.junit.Test;
import org.robolectric.Robolectric;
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

/** The screens and dialogs the home screen opens, run from the login screen against the stand-ins. */
public class HomeScreensTest extends AppTestBase {

    /**
     * Device type strings in login's "type[,typeIdentifier]" form; AC carries no identifier, so
     * its DeviceType gets null there, while AP and AT carry one and screensFollowTheDeviceType
     * expects the menu to behave differently for them than for AC.
     */
    private static final String AC = "2", AP = "33,01c12002400081084040000000000000",
            AT = "33,111c120024000810330200118999990000000000000000000000000000000000";

    /**
     * Set by the most recent login and read by mac, attr and every server assertion; mac parses it
     * with Integer.parseInt, so it must hold a number before mac is called.
     */
    private String userId;

    /** Registers the account on the server stand-in, binds the devices ("type[,typeIdentifier]" each, macs account-based) and logs in; returns the home screen. */
    private HomeActivity login(String account, String... types) throws Exception {
        // The server record is marked active directly after registering, before the sign-in
        // further down uses the account.
        post("/commonapp/users/register", "{\"user\":{\"userBase\":{\"email\":\"" + account + "\"}},\"password\":\"secret1\"}");
        server.users.byAccount(account).actived = true;
        userId = server.users.byAccount(account).userId;
        ArrayList<Device> devices = new ArrayList<Device>();
        ArrayList<DeviceSettings> list = new ArrayList<DeviceSettings>();
        for (String type : types) {
            Device device = new Device();
            // Id and mac are one account-based value; the index is devices.size() taken before the
            // add, so the first device gets mac(0), which is what attr(0, ...) and the waits look
            // up.
            device.id = device.mac = mac(devices.size());
            device.name = "Device " + devices.size();
            // For "33,abc" the type is "33" and the identifier "abc"; for "2" the comma test fails
            // and the identifier is null.
            device.type = new DeviceType(type.split(",")[0], null, null, type.contains(",") ? type.split(",")[1] : null);
            // Area id 101120201 is the one lifeServiceShowsAndChangesTheDevicesCity registers as
            // Qingdao, so the life screen first shows that city.
            device.location = new DeviceLocation("120.3", "36.0", "101120201");
            devices.add(device);
            DeviceSettings settings = new DeviceSettings(device);
            // Every device goes into group "0" named "My Home", the same single group handed to
            // the application further down.
            settings.groupId = "0";
            settings.groupName = "My Home";
            list.add(settings);
        }
        // The bind body carries the Gson form of the Device list, so the server keeps the same
        // ids, names, types and locations built above.
        post("/uhome/users/" + userId + "/devices/bind", "{\"dev_bind\":{\"classinfo\":{},\"deviceinfo\":{\"device\":" + new Gson().toJson(devices) + "}}}");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_login_user)).setText(account);
        ((EditText) login.findViewById(R.id.edittext_login_pass)).setText("secret1");
        login.findViewById(R.id.button_login).performClick();
        // Waits only until login has started its next activity; that intent is taken further down
        // with getNextStartedActivity, which consumes it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // the groups as the device list of the server gives them
        ArrayList<LocalGroupBean> groups = new ArrayList<LocalGroupBean>();
        groups.add(new LocalGroupBean("0", "My Home", list));
        // The groups are set on the application before HomeActivity is built, so its device pager
        // finds the bound devices when it sets up.
        HaierApplication.getIntenst().setDeviceGroupArrayList(groups, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Home is returned only once the pager has a current device and the device manager knows
        // device 0, so switchOn and attr(0, ...) can rely on both.
        waitFor(() -> home.homeViewHolder.devicesPagerAdapter != null && home.homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings() != null
                && uSDKDeviceManager.getSingleInstance().getDevice(mac(0)) != null);
        return home;
    }

    private String mac(int i) {
        // Eight upper-case hex digits of the user id followed by a four-digit index; for user id
        // "42" and i = 1 this gives "0000002A0001", so macs never repeat across accounts or
        // devices.
        return String.format("%08X%04d", Integer.parseInt(userId), i);
    }

    private static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.address() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        // Any status other than 200 fails the test here; the response stream is then closed to
        // release the connection.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The next started intent is consumed by this call, so opening the same screen twice needs
        // a second click before the second follow.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets the handlers and posted tasks the click queued finish before
        // the caller asserts.
        idle();
    }

    private String attr(int device, String name) {
        // The device itself must be known to the device manager; only a missing attribute gives
        // null.
        uSDKDeviceAttribute a = uSDKDeviceManager.getSingleInstance().getDevice(mac(device)).getAttributeMap().get(name);
        return a == null ? null : a.getAttrvalue();
    }

    /** Switches the shown device on with the title's power button. */
    private void switchOn(HomeActivity home) throws Exception {
        click(home, R.id.imageButton_homeTitle_centerButton);
        // Blocks until device 0 reports power "on", since menu entries that refuse a closed or
        // offline device are clicked next.
        waitFor(() -> "on".equals(attr(0, "power")));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(int id) {
        return HaierApplication.getIntenst().getString(id);
    }

    @Test
    public void energyListsTheDevicesReadings() throws Exception {
        HomeActivity home = login("energy@example.com", AC);
        click(home, R.id.textView_home_leftMenu_nengHao);
        NengHaoActivity energy = follow(home, NengHaoActivity.class);
        ListView list = (ListView) energy.findViewById(R.id.listView_nenghao);
        // The list is expected to hold seven rows, with today's row last at position 6; the date
        // uses the JVM's default time zone, and the value must match a form like "1.5 kWh / 3.0
        // h".
        waitFor(() -> list.getAdapter().getCount() == 7);
        View today = list.getAdapter().getView(6, null, list);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                ((TextView) today.findViewById(R.id.textView_nenghaoItem_date)).getText().toString());
        assertTrue(((TextView) today.findViewById(R.id.textView_nenghaoItem_value)).getText().toString().matches("\\d+\\.\\d kWh / \\d+\\.\\d h"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        HomeActivity home = login("feedback@example.com", AC);
        click(home, R.id.textView_home_leftMenu_liuYan);
        FeedbackActivity feedback = follow(home, FeedbackActivity.class);
        // An empty entry must only toast the warning and send nothing; the filled entry below is
        // the first thing the server records.
        click(feedback, R.id.button_send_option);
        assertEquals(text(R.string.string_feedback_woring_null), toast());
        ((EditText) feedback.findViewById(R.id.edittext_user_option)).setText("The fan is loud");
        click(feedback, R.id.button_send_option);
        // The screen finishes only after a successful send, and the server then holds exactly the
        // one text in its feedback list for this user.
        waitFor(feedback::isFinishing);
        assertEquals("[The fan is loud]", server.life.feedback(userId).toString());

        // without a network the screen is not opened
        shadowOf((ConnectivityManager) home.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(home, R.id.textView_home_leftMenu_liuYan);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(text(R.string.string_toast_network_not_connected), toast());
    }

    @Test
    public void lifeServiceShowsAndChangesTheDevicesCity() throws Exception {
        // Both cities go into the app database before login, so area ids resolve to names when the
        // life screen shows the device's city.
        TCity qingdao = city("101120201", "Qingdao"), jinan = city("101120101", "Jinan");
        HomeActivity home = login("life@example.com", AC);
        click(home, R.id.textView_home_leftMenu_lifeService);
        LifeServiceActivity life = follow(home, LifeServiceActivity.class);
        TextView cityView = (TextView) life.findViewById(R.id.textView_lifeService_city);
        assertEquals("Qingdao", cityView.getText().toString());
        click(life, R.id.textView_lifeService_airChart);
        assertEquals(AirChartActivity.class.getName(), shadowOf(life).getNextStartedActivity().getComponent().getClassName());

        click(life, R.id.textView_lifeService_changeCity);
        // Changing the city starts the selection for a result; the chosen TCity is handed back
        // under the "_city" extra, and the new area id must reach the server's device location.
        Intent select = shadowOf(life).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(life).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("_city", jinan));
        waitFor(() -> "Jinan".equals(cityView.getText().toString()));
        assertEquals("101120101", server.devices.device(userId, mac(0)).getAsJsonObject("location").get("areaId").getAsString());

        // the home screen's dialog changes the city the same way
        home.showLifeServerDailog(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LifeSeverDialog && dialog.isShowing());
        dialog.findViewById(R.id.button_dialog_lifeServer_changeCity).performClick();
        select = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(home).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("_city", qingdao));
        waitFor(() -> "101120201".equals(server.devices.device(userId, mac(0)).getAsJsonObject("location").get("areaId").getAsString()));
    }

    private static TCity city(String areaId, String name) throws Exception {
        TCity city = new TCity();
        city.areaid = areaId;
        // English and Chinese names are set alike so the shown city name does not depend on which
        // field the screen reads.
        city.nameen = city.namecn = name;
        HaierAirDBUtil.addCity(HaierApplication.getIntenst(), city);
        return city;
    }

    @Test
    public void messagesOfTheUserAreListedAndDeleted() throws Exception {
        HomeActivity home = login("messages@example.com", AC);
        // Messages are stored with a userId + "_" id prefix; only this user's row is expected in
        // the list, and the second row must be left out.
        HaierAirDBUtil.addInformation(home, new InformationDBBean(userId + "_1", "Filter needs cleaning"));
        HaierAirDBUtil.addInformation(home, new InformationDBBean("1_1", "Another user's message"));
        click(home, R.id.textView_home_leftMenu_xinXi);
        InformationActivity messages = follow(home, InformationActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.listView_information);
        // populateItems lays out the rows so getChildAt returns views whose buttons can be
        // clicked.
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Filter needs cleaning", ((TextView) list.getChildAt(0).findViewById(R.id.textview_information_title)).getText().toString());
        // Deleting removes the row from the adapter at once and the record from the database.
        list.getChildAt(0).findViewById(R.id.button_left_delete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertNull(HaierAirDBUtil.getInformationsById(home, userId + "_1"));
    }

    @Test
    public void sleepCurvesAreListedRunAndCancelled() throws Exception {
        HomeActivity home = login("sleep@example.com", AC);
        // A custom curve is added on the server before the list is opened, so the list shows it
        // beside the system curves.
        server.life.addCustomCurve(userId, "c1", "My night");
        click(home, R.id.textView_home_leftMenu_shuiMianQuXian);
        // While the device is off the entry only toasts; switchOn must come first for the list to
        // open.
        assertEquals(text(R.string.string_toast_noSuchFun_closedOrOffline), toast());
        switchOn(home);
        click(home, R.id.textView_home_leftMenu_shuiMianQuXian);
        SleepTimerListActivity curves = follow(home, SleepTimerListActivity.class);
        ListView list = (ListView) curves.findViewById(R.id.listView_sleepTimerList);
        // Four rows are awaited; switching on row 3 must make the server run the custom curve "c1"
        // for device 0.
        waitFor(() -> list.getAdapter().getCount() == 4);
        shadowOf(list).populateItems();
        list.getChildAt(3).findViewById(R.id.toggleButton_sleepTimer_listViewItem_switch).performClick();
        waitFor(() -> "c1".equals(server.life.runningCurve(userId, mac(0))));

        // the home screen's curve choice (as its sleep icon's answer fills it) runs the picked one
        ArrayList<GetSleepSelectResult.GetSleepSelectResultInfo> offer = new ArrayList<GetSleepSelectResult.GetSleepSelectResultInfo>();
        for (com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Curve curve : HaierApplication.getIntenst().getSysCurves()) {
            GetSleepSelectResult.GetSleepSelectResultInfo info = new GetSleepSelectResult.GetSleepSelectResultInfo();
            info.id = curve.id;
            info.name = curve.name;
            offer.add(info);
        }
        RunningDataUtil.setSelectCurveArrayList(mac(0), offer);
        home.showSleepTimerDailog(R.id.id_home_settingsShowInfoViews_sleepTimer, mac(0));
        ListView offered = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_dialog_sleepTimer);
        assertEquals(3, offered.getAdapter().getCount());
        // Picking position 1 is expected to run the curve with id "2" on the server for device 0.
        offered.performItemClick(null, 1, 1);
        waitFor(() -> "2".equals(server.life.runningCurve(userId, mac(0))));
        // a curve another device runs, saved after this one's, is not taken for this device's
        SleepTimerListActivity.saveExecutingCurve(home, mac(1), "c1");

        click(home, R.id.textView_home_leftMenu_shuiMianQuXian);
        curves = follow(home, SleepTimerListActivity.class);
        ListView list2 = (ListView) curves.findViewById(R.id.listView_sleepTimerList);
        waitFor(() -> list2.getAdapter().getCount() == 4);
        shadowOf(list2).populateItems();
        // Row 1 must still show as running for device 0 although "c1" was saved later for mac(1);
        // unchecking it must clear the server's running curve and drop the mac from the selected
        // set.
        android.widget.ToggleButton running = (android.widget.ToggleButton) list2.getChildAt(1).findViewById(R.id.toggleButton_sleepTimer_listViewItem_switch);
        assertTrue(running.isChecked());
        running.performClick();
        waitFor(() -> server.life.runningCurve(userId, mac(0)) == null);
        waitFor(() -> !RunningDataUtil.isContainDeviceMac(home, mac(0), RunningDataUtil.KEY_MACS_SLEEPTIMER_SELECTED));
    }

    @Test
    public void extraFunctionSwitchesReachTheDevice() throws Exception {
        HomeActivity home = login("extra@example.com", AC);
        click(home, R.id.textView_home_leftMenu_fuJiaGongNeng);
        assertEquals(text(R.string.string_toast_noSuchFun_closedOrOffline), toast());
        switchOn(home);
        click(home, R.id.textView_home_leftMenu_fuJiaGongNeng);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Request code 305 is expected for this device type; the AP device in
        // screensFollowTheDeviceType expects 306 instead.
        assertEquals(305, started.requestCode);
        AdditionFunctionAirConditionActivity extra = Robolectric.buildActivity(AdditionFunctionAirConditionActivity.class, started.intent).setup().get();
        // The extra-function screen is expected to lay out nine rows in its root view for this
        // type.
        assertEquals(9, ((ViewGroup) extra.findViewById(R.id.linearLayout_additionFunction_rootView)).getChildCount());
        extra.findViewById(R.id.mySwitchButton_additionFunction_jianKang).performClick();
        waitFor(() -> "on".equals(attr(0, "health")));
        extra.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(extra).getResultCode());
        // Handing RESULT_OK back to home must leave RunningDataUtil.configDeviceBean null.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertNull(RunningDataUtil.configDeviceBean);
    }

    @Test
    public void screensFollowTheDeviceType() throws Exception {
        HomeActivity home = login("purifier@example.com", AP, AT);
        click(home, R.id.textView_home_leftMenu_nengHao);
        // For the first device, type AP, this entry toasts even before the device is switched on
        // and starts nothing.
        assertEquals(text(R.string.string_toast_noSuchFun_closedOrOffline), toast());
        assertNull(shadowOf(home).getNextStartedActivity());
        switchOn(home);
        click(home, R.id.textView_home_leftMenu_fuJiaGongNeng);
        assertEquals(306, shadowOf(home).getNextStartedActivityForResult().requestCode);

        // Showing device 1, type AT, and idling lets the pager update; the life-service entry then
        // opens LifeSeverActivity rather than LifeServiceActivity.
        home.homeViewHolder.setShowingDevice(1);
        idle();
        click(home, R.id.textView_home_leftMenu_lifeService);
        follow(home, LifeSeverActivity.class);
    }

    @Test
    public void devicePickerShowsThePickedDeviceOnHome() throws Exception {
        // Two devices of type AC, so the picker lists two rows in the system group.
        HomeActivity home = login("picker@example.com", AC, AC);
        click(home, R.id.textView_homeTitle_rightText);
        HomeSelectDeviceActivity picker = follow(home, HomeSelectDeviceActivity.class);
        assertEquals(text(R.string.string_general_sys_group_name), ((TextView) picker.findViewById(R.id.textView_backTitle_centerText)).getText().toString());
        ListView list = (ListView) picker.findViewById(R.id.listView_homeSelectDevice);
        assertEquals(2, list.getAdapter().getCount());
        // Picking position 1 must finish the picker and make home show index 1 with device mac(1).
        list.performItemClick(null, 1, 1);
        idle();
        assertTrue(picker.isFinishing());
        assertEquals(1, home.homeViewHolder.devicesPagerAdapter.getCurrentShowingDeviceIndex());
        assertEquals(mac(1), home.homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings().device.mac);
    }

    @Test
    public void imageDialogShowsAndClosesOnTap() throws Exception {
        HomeActivity home = login("image@example.com", AC);
        // Shows an image dialog; a tap on the first child of its content view must dismiss it.
        home.showImage(R.drawable.icon_home_big_humidity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShowImageDialog && dialog.isShowing());
        ((ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void guestsAreRefusedTheAccountScreens() {
        // imageview_start enters home without an account, so userId stays unset and mac is never
        // called here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.imageview_start);
        HomeActivity home = follow(login, HomeActivity.class);
        for (int id : new int[] {R.id.textView_home_leftMenu_nengHao, R.id.textView_home_leftMenu_xinXi, R.id.textView_home_leftMenu_liuYan,
                R.id.textView_home_leftMenu_lifeService, R.id.textView_home_leftMenu_shuiMianQuXian, R.id.textView_homeTitle_rightText}) {
            // Toasts are reset on every pass so each assertion checks the toast from that pass's
            // own click.
            ShadowToast.reset();
            click(home, id);
            assertEquals(text(R.string.string_toast_vertral_notAllowed), toast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }
}
