/*
 * Tests walk the add-device flow end to end under Robolectric: login, the device dialog on the
 * home add page, prompt screens, Wi-Fi entry, smart config or soft-AP, then naming, city, group
 * and binding on the test server. The devices in range come from the "usdk.devices" system
 * property, entries separated by ';', each giving a mac, a type string, an SDK type name and the
 * network or '|'-separated networks it joins. The phone's own Wi-Fi state is faked through the
 * WifiManager shadow by wifi(). Each test gets a fresh activated account from newUser and its own
 * macs from mac(i). next() keeps the intent it built a screen from in last, which result() needs;
 * call next for a child before handing back its result.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.adddevices;

import android.app.Activity;
import android.os.Looper;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.AppTestBase;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.*;
import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceAttribute;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceType;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.RegistRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.BindDeviceRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.UserBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.UserBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.TCity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.wifi.WifiAdmin;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigModeConst;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKDeviceTypeConst;
import com.google.gson.JsonObject;
import com.talderel.www.HaierEnSmartAir.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Adding a device from the home screen's add page: set-up, naming, city, group and binding. */
public class AddDevicesTest extends AppTestBase {

    static final String AC = "0000000000000000C040000000041410";
    static final String PURIFIER = "01c12002400081084040000000000000";
    static final String DESKTOP = "01c1200240008100c100000000000000";
    /**
     * Counts accounts within the run; together with the nanoTime suffix it keeps account names
     * distinct across tests and runs.
     */
    private static final AtomicInteger n = new AtomicInteger();
    /**
     * Set by newUser before every test; userId is the server's id for the account and feeds mac().
     */
    String account, userId;
    /**
     * Intent of the screen next() built most recently; tests read its extras, and result() returns
     * a child's result against it.
     */
    Intent last;

    @Before
    public void newUser() throws Exception {
        RunningDataUtil.recycle();
        // For the third account and a nanoTime ending in 12345, the local part is "add3x12345".
        account = "add" + n.incrementAndGet() + "x" + System.nanoTime() % 100000 + "@example.com";
        HaierAirNetLib net = HaierAirNetLib.getInstance(RuntimeEnvironment.getApplication());
        // Registers through the app's own network call; the account is then activated directly on
        // the test server so login works without an activation step.
        net.getRegistForEn(new RegistRequest("secret1", "1", new UserBean(new UserBaseBean(account, account, "", "2"), null)));
        server.users.byAccount(account).actived = true;
        userId = server.users.byAccount(account).userId;
        // the app's start imports the city file
        waitFor(() -> HaierAirDBUtil.getCityByAreaId(RuntimeEnvironment.getApplication(), "101120201") != null);
    }

    @After
    public void noDevicesInRange() {
        // Cleared so a later test sees no simulated devices unless it sets its own.
        System.clearProperty("usdk.devices");
    }

    /** A mac unique to this test. */
    String mac(int i) {
        // userId must be numeric or parseInt throws; userId 1234567 and i = 1 give 4567 and 01, so
        // "C89346456701", twelve characters.
        return String.format("C89346%04d%02d", Integer.parseInt(userId) % 10000, i);
    }

    /** The phone is on network ssid and sees the given hotspots. */
    static void wifi(String ssid, String... hotspots) {
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // The last BSSID digit is the SSID length mod 10, so "HomeNet" (7 characters) ends in
        // ":07"; names whose lengths match mod 10 share a BSSID.
        shadowOf(info).setBSSID("02:00:00:00:00:0" + ssid.length() % 10);
        shadowOf(wm).setConnectionInfo(info);
        ArrayList<ScanResult> scans = new ArrayList<ScanResult>();
        for (String h : hotspots) {
            ScanResult r = new ScanResult();
            r.SSID = h;
            r.BSSID = "02:00:00:00:00:0" + h.length() % 10;
            // "[ESS]" alone lists no security scheme, so every faked hotspot reads as an open
            // network.
            r.capabilities = "[ESS]";
            scans.add(r);
        }
        // Replaces the whole scan list; calling wifi() again drops hotspots from the previous
        // call.
        shadowOf(wm).setScanResults(scans);
    }

    /** The screen that from started, built with its intent as the app would. */
    <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity consumes the intent, so each started screen is seen once, and a
        // different screen fails the class check.
        waitFor(() -> (last = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), last.getComponent().getClassName());
        // setup() runs create, start and resume, as when the app opens the screen.
        return Robolectric.buildActivity(type, last).setup().get();
    }

    /** Hands the result of child (started last by parent) back to parent. */
    void result(Activity parent, Activity child) {
        // The child must have finished itself; its result code and intent go to the parent with
        // last, which has to be the child's own start intent.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(last, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Lets onActivityResult's posted work run before the caller asserts.
        idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs whatever the click posted on the main looper, so the next assertion sees its
        // effects.
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row showing name once the list shows it. */
    static void pick(Activity a, int listId, String name) throws Exception {
        ListView list = (ListView) a.findViewById(listId);
        // One-element array because the lambda cannot assign a local; -1 means no row has matched
        // yet.
        int[] at = {-1};
        waitFor(() -> {
            // Every poll rescans the whole adapter, which may still be null while loading; if
            // several rows match, the last one wins.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // A null convertView makes the adapter build a fresh row view to search each time.
                if (shows(list.getAdapter().getView(i, null, list), name)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        // Position and id are both the row index.
        list.performItemClick(null, at[0], at[0]);
        idle();
    }

    /**
     * Depth-first: true when any TextView in the tree, Buttons and EditTexts included, shows
     * exactly name.
     */
    static boolean shows(android.view.View v, String name) {
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return v instanceof TextView && name.equals(((TextView) v).getText().toString());
    }

    HomeActivity login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_login_user)).setText(account);
        ((EditText) login.findViewById(R.id.edittext_login_pass)).setText("secret1");
        click(login, R.id.button_login);
        HomeActivity home = next(login, HomeActivity.class);
        // The add page is built only after the home screen has loaded, so its view can be missing
        // right after the screen starts.
        waitFor(() -> home.findViewById(R.id.textView_home_addDevicesPageView_add) != null);
        return home;
    }

    /** From the login screen to the prompt of the device chosen on the home screen's add page. */
    <T extends Activity> T prompt(int choice, Class<T> type) throws Exception {
        HomeActivity home = login();
        click(home, R.id.textView_home_addDevicesPageView_add);
        // The add tap opens a dialog with one entry per device kind; choice is the id of the entry
        // to tap.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return next(home, type);
    }

    /** Smart config of an air conditioner (SDK type typeName) from the app's start to its naming screen. */
    AddDevicesSetDevicesActivity setDevices(String typeName) throws Exception {
        // One air conditioner in range that joins HomeNet; the type string stays AC in both
        // callers, and only the SDK type name changes, which changes the model the server records.
        System.setProperty("usdk.devices", mac(1) + "," + AC + "," + typeName + ",HomeNet");
        wifi("HomeNet");
        AddDevicesPromptACActivity prompt = prompt(R.id.textView_addDevicesSelectDeviceDialog_airCondition, AddDevicesPromptACActivity.class);
        click(prompt, R.id.button_addDevices_info_nextStep);
        AddDevicesSetWifiActivity setWifi = next(prompt, AddDevicesSetWifiActivity.class);
        // The air conditioner path carries device type 112 to the Wi-Fi screen, which names the
        // network the phone is on.
        assertEquals(112, last.getIntExtra("device_type", 0));
        assertEquals("Enter the password of the Wi-Fi network HomeNet", text(setWifi, R.id.textView_addDevices_setWifi_inputPasswordInfo));
        ((EditText) setWifi.findViewById(R.id.editText_addDevices_setWifi_inputPassword)).setText("pw123456");
        click(setWifi, R.id.button_addDevices_setWifi_nextStep);
        AddDevicesSetDevicesActivity setDevices = next(setWifi, AddDevicesSetDevicesActivity.class);
        // The Wi-Fi screen finishes itself once it hands the found device to the naming screen.
        assertTrue(setWifi.isFinishing());
        // Lets the naming screen's first posted work run, including its update attempt and
        // progress dialog.
        idle();
        return setDevices;
    }

    @Test
    public void smartConfigAddsAirConditioner() throws Exception {
        AddDevicesSetDevicesActivity setDevices = setDevices("SPLIT_AIRCONDITION");
        assertEquals("Qingdao", text(setDevices, R.id.textView_addDevices_setDevices_city));
        // the update before binding fails (the server does not know the device yet): no success toast
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowToast.showedToast(setDevices.getString(R.string.string_toast_addDevcies_setDeviceSuccess)));
        click(setDevices, R.id.button_addDevices_setDevices_nextStep);
        next(setDevices, AddDevicesSetFinishActivity.class);
        // Binding has finished by the time the finish screen starts: default name, model "02", the
        // default city and one group holding the device.
        JsonObject device = server.devices.device(userId, mac(1));
        assertEquals("Air conditioner", device.get("name").getAsString());
        assertEquals("02", device.getAsJsonObject("attrs").get("model").getAsString());
        assertEquals("101120201", device.get("cityId").getAsString());
        assertEquals(1, server.devices.groups(userId).get(0).devices.size());
    }

    @Test
    public void nameTypeCityAndGroupOfWindowAirConditioner() throws Exception {
        AddDevicesSetDevicesActivity setDevices = setDevices("CHUANGZHISHI_AIRCONDITION");
        // Tapping this item selects it, shown by its flag becoming visible.
        click(setDevices, R.id.linearLayout_addDevices_setDevices_listItem_diaoluoji);
        assertEquals(android.view.View.VISIBLE, setDevices.findViewById(R.id.imageView_addDevices_setDevices_listItem_diaoluojiSelectedFlag).getVisibility());

        click(setDevices, R.id.linearLayout_addDevices_setDevices_editName);
        // The name comes back through InputTextActivity's result, confirmed with the title's
        // right-hand text.
        InputTextActivity input = next(setDevices, InputTextActivity.class);
        ((EditText) input.findViewById(R.id.editText_inputText_content)).setText("Study");
        click(input, R.id.textView_backTitle_rightText);
        result(setDevices, input);
        assertEquals("Study", text(setDevices, R.id.textView_addDevices_setDevices_deviceName));

        click(setDevices, R.id.linearLayout_addDevices_setDevices_selectCity);
        SelectCityActivity city = next(setDevices, SelectCityActivity.class);
        // Each pick descends one level in the same list; after the last level the screen finishes
        // with the chosen area as its result.
        for (String level : new String[] {"China", "Shandong", "Qingdao", "Laoshan"}) {
            pick(city, R.id.listview_province, level);
        }
        waitFor(city::isFinishing);
        result(setDevices, city);
        // Polled because the city label is set once the returned area has been read.
        waitFor(() -> "Laoshan".equals(text(setDevices, R.id.textView_addDevices_setDevices_city)));

        click(setDevices, R.id.linearLayout_addDevices_setDevices_selectGroup);
        DevicesGroupListActivity groups = next(setDevices, DevicesGroupListActivity.class);
        // The group list is told the name chosen above.
        assertEquals("Study", last.getStringExtra("device_name"));
        pick(groups, R.id.listView_selectGroup, "My Home");
        result(setDevices, groups);

        click(setDevices, R.id.button_addDevices_setDevices_nextStep);
        next(setDevices, AddDevicesSetFinishActivity.class);
        JsonObject device = server.devices.device(userId, mac(1));
        assertEquals("Study", device.get("name").getAsString());
        // Window type and the chosen item give type "2" and model "05"; Laoshan is area 101120202,
        // stored both as cityId and as the location's areaId.
        assertEquals("2", device.getAsJsonObject("type").get("type").getAsString());
        assertEquals("05", device.getAsJsonObject("attrs").get("model").getAsString());
        assertEquals("101120202", device.get("cityId").getAsString());
        assertEquals("My Home", server.devices.groups(userId).get(0).name);
        assertEquals("101120202", device.getAsJsonObject("location").get("areaId").getAsString());
        // A second login builds a new home screen, whose device settings must be loaded before
        // life service can show the device's city.
        HomeActivity home = login();
        waitFor(() -> home.homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings() != null);
        click(home, R.id.textView_home_leftMenu_lifeService);
        LifeServiceActivity life = next(home, LifeServiceActivity.class);
        assertEquals("Laoshan", text(life, R.id.textView_lifeService_city));
    }

    @Test
    public void hotspotSeenDuringSmartConfigLeadsToSoftAp() throws Exception {
        // the purifier waits in soft-AP mode: it sees only the office network, its hotspot is in range
        System.setProperty("usdk.devices", mac(2) + "," + PURIFIER + ",AIR_PURIFIER,Office");
        // The phone stays on HomeNet, where the purifier never joins, but the purifier's hotspot
        // is in the scan, so the flow turns to soft-AP.
        wifi("HomeNet", "Haier-uAC-0002");
        AddDevicesPromptAPActivity prompt = prompt(R.id.textView_addDevicesSelectDeviceDialog_jinghuaqi, AddDevicesPromptAPActivity.class);
        click(prompt, R.id.button_addDevices_info_nextStep);
        AddDevicesSetWifiActivity setWifi = next(prompt, AddDevicesSetWifiActivity.class);
        click(setWifi, R.id.button_addDevices_setWifi_nextStep);
        // The Wi-Fi screen starts the prompt again with the softAP flag set and type 113, and
        // finishes itself.
        AddDevicesPromptAPActivity softApPrompt = next(setWifi, AddDevicesPromptAPActivity.class);
        assertTrue(last.getBooleanExtra("softAP", false));
        assertEquals(113, last.getIntExtra("device_type", 0));
        assertTrue(setWifi.isFinishing());

        click(softApPrompt, R.id.button_addDevices_info_nextStep);
        SoftApDeviceListActivity softAp = next(softApPrompt, SoftApDeviceListActivity.class);
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The soft-AP screen adds the hotspot to the configured networks; WifiConfiguration SSIDs
        // carry the surrounding quotes.
        waitFor(() -> wm.getConfiguredNetworks().size() > 0);
        assertEquals("\"Haier-uAC-0002\"", wm.getConfiguredNetworks().get(0).SSID);
        wifi("Haier-uAC-0002", "Haier-uAC-0002");   // the phone has joined the hotspot
        softAp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Thread.sleep(10000);   // the join is checked after 10 s
        // The list offers the networks the device reports, here "Office".
        pick(softAp, R.id.listView_wifiList, "Office");
        AddDevicesSetWifiActivity setAp = next(softAp, AddDevicesSetWifiActivity.class);
        assertEquals("Enter the password of the Wi-Fi network Office", text(setAp, R.id.textView_addDevices_setWifi_inputPasswordInfo));
        click(setAp, R.id.button_addDevices_setWifi_nextStep);
        next(setAp, AddDevicesSetDevicesActivity.class);
        // device_obj carries the found devices as a list; the purifier is its first entry.
        assertEquals(mac(2), ((ArrayList<uSDKDevice>) last.getSerializableExtra("device_obj")).get(0).getDeviceMac());
    }

    @Test
    public void softApSearchGoesOnAfterAStopAndEndsWithTheScreen() throws Exception {
        // the display goes off before the device's hotspot is up; when it is on again, the search goes on
        wifi("HomeNet");
        // Type 113, paused and stopped at once, as when the display goes off.
        ActivityController<SoftApDeviceListActivity> c = Robolectric.buildActivity(SoftApDeviceListActivity.class,
                new Intent().putExtra("device_type", 113)).setup().pause().stop();
        // Each round advances the main looper clock by one second; the short real sleep lets
        // background threads catch up.
        for (int s = 0; s < 2; s++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The hotspot appears only now, after the stop.
        wifi("HomeNet", "Haier-uAC-0008");
        c.restart().resume();
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // it looks once a second
            return wm.getConfiguredNetworks().size() > 0;
        });
        // the phone never joins it: the failure screen, whose cancel closes the add screens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Cancel on the failure screen also finishes the soft-AP screen behind it.
        click(next(c.get(), AddDevicesFaildActivity.class), R.id.button_addDevices_faild_cancel);
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        // the hotspot check that was under way, then the phone joins: the closed screen checks no more
        Thread.sleep(11000);
        idle();
        wifi("Haier-uAC-0008", "Haier-uAC-0008");
        Thread.sleep(11000);
        idle();
        // No wifi list was ever shown: the destroyed screen acted on neither check.
        assertNull(((ListView) c.get().findViewById(R.id.listView_wifiList)).getAdapter());
    }

    @Test
    public void helpEntryBindsTheDeviceItSetUp() throws Exception {
        // The purifier can join either HomeNet or Office.
        System.setProperty("usdk.devices", mac(3) + "," + PURIFIER + ",AIR_PURIFIER,HomeNet|Office");
        // Already on the device's hotspot, so the help entry goes straight to the device's network
        // list, with no prompt or password screen before it.
        wifi("Haier-uAC-0003");   // the phone is on the device's hotspot
        HomeActivity home = login();
        click(home, R.id.textView_home_leftMenu_setting);
        SettingsActivity settings = next(home, SettingsActivity.class);
        click(settings, R.id.linearlayout_settings_use_help);
        HelpSortApEntryActivity help = next(settings, HelpSortApEntryActivity.class);
        click(help, R.id.button_softApEntry_nextStep);
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_addDevicesSelectDeviceDialog_jinghuaqi).performClick();
        SoftApDeviceWifiListActivity list = next(help, SoftApDeviceWifiListActivity.class);
        assertEquals(113, last.getIntExtra("device_type", 0));
        pick(list, R.id.listView_wifiList, "Office");
        AddDevicesSetWifiActivity setAp = next(list, AddDevicesSetWifiActivity.class);
        // The chosen network reaches the Wi-Fi screen as the haier.device.ssid extra.
        assertEquals("Office", last.getStringExtra("haier.device.ssid"));
        click(setAp, R.id.button_addDevices_setWifi_nextStep);
        AddDevicesSetDevicesActivity setDevices = next(setAp, AddDevicesSetDevicesActivity.class);
        idle();
        click(setDevices, R.id.button_addDevices_setDevices_nextStep);
        next(setDevices, AddDevicesSetFinishActivity.class);
        // The purifier is bound with type "33".
        assertEquals("33", server.devices.device(userId, mac(3)).getAsJsonObject("type").get("type").getAsString());
    }

    @Test
    public void setUpChecksAndFailure() throws Exception {
        // Wi-Fi is just being switched on: no connection yet
        WifiInfo none = ShadowWifiInfo.newInstance();
        // This screen is built while the connection info has no mac; it must still update once
        // Wi-Fi connects.
        shadowOf(none).setMacAddress(null);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(none);
        AddDevicesSetWifiActivity enabling = Robolectric.buildActivity(AddDevicesSetWifiActivity.class,
                new Intent().putExtra("device_type", 112)).setup().get();
        // A one-character SSID is refused with the Wi-Fi name length error before any password
        // check.
        wifi("H");
        AddDevicesSetWifiActivity setWifi = Robolectric.buildActivity(AddDevicesSetWifiActivity.class,
                new Intent().putExtra("device_type", 113)).setup().get();
        click(setWifi, R.id.button_addDevices_setWifi_nextStep);
        assertEquals(setWifi.getString(R.string.string_dialog_wifiLengthErrorInfo),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        wifi("HomeNet");
        // The connectivity broadcast makes both screens reread the connection; the enabling
        // screen, built earlier, now also names HomeNet.
        setWifi.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(text(setWifi, R.id.textView_addDevices_setWifi_inputPasswordInfo).endsWith("HomeNet"));
        assertTrue(text(enabling, R.id.textView_addDevices_setWifi_inputPasswordInfo).endsWith("HomeNet"));
        EditText password = (EditText) setWifi.findViewById(R.id.editText_addDevices_setWifi_inputPassword);
        // 32 characters is refused and 31 accepted below, so the limit lies between them.
        password.setText("12345678901234567890123456789012");
        click(setWifi, R.id.button_addDevices_setWifi_nextStep);
        assertEquals(setWifi.getString(R.string.string_dialog_wifiPasswordLengthErrorInfo),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A refused password starts no screen.
        assertNull(shadowOf(setWifi).getNextStartedActivity());
        // Tapping the row toggles its checkbox.
        click(setWifi, R.id.linearLayout_addDevicesSetWifi_showPassword);
        assertTrue(((CheckBox) setWifi.findViewById(R.id.checkBox_addDevicesSetWifi_showPassword)).isChecked());

        // no device in range takes the network within 120 s (the devices of earlier tests are off): the
        // failure screen, whose retry comes back here
        for (uSDKDevice device : uSDKDeviceManager.getSingleInstance().getDeviceList()) {
            device.setStatus(uSDKDeviceStatusConst.STATUS_OFFLINE);
        }
        password.setText("1234567890123456789012345678901");
        click(setWifi, R.id.button_addDevices_setWifi_nextStep);
        // Up to 130 rounds, each advancing looper time one second, so past the 120 s wait; the
        // loop ends as soon as a screen is started, and peek leaves it for next.
        for (int s = 0; s < 130 && shadowOf(setWifi).peekNextStartedActivity() == null; s++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        AddDevicesFaildActivity faild = next(setWifi, AddDevicesFaildActivity.class);
        // Retry only finishes the failure screen, leaving the Wi-Fi screen underneath.
        click(faild, R.id.button_addDevices_faild_retry);
        assertTrue(faild.isFinishing());
    }

    @Test
    public void onlyNewDevicesOfTheChosenTypeAreTaken() throws Exception {
        // a device with an empty type identifier and a purifier take the network: neither is a desktop unit
        System.setProperty("usdk.devices", mac(4) + ",,,HomeNet;" + mac(5) + "," + PURIFIER + ",AIR_PURIFIER,HomeNet");
        wifi("HomeNet");
        AddDevicesSetWifiActivity setWifi = Robolectric.buildActivity(AddDevicesSetWifiActivity.class,
                new Intent().putExtra("device_type", 115)).setup().get();
        click(setWifi, R.id.button_addDevices_setWifi_nextStep);
        // Waits until the SDK knows the purifier; the idle then lets the screen react to it.
        waitFor(() -> uSDKDeviceManager.getSingleInstance().getDevice(mac(5)) != null);
        idle();
        // Neither new device matched the chosen type, so no screen was started.
        assertNull(shadowOf(setWifi).getNextStartedActivity());
        click(setWifi, R.id.imageButton_backTitle_back);
        // Back while waiting for a device only raises the wait-to-exit dialog; the screen stays
        // open.
        assertFalse(setWifi.isFinishing());
        assertEquals(setWifi.getString(R.string.string_toast_addDevcies_waitBindToExit),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // the desktop unit joins later while the screen waits
        System.setProperty("usdk.devices", mac(6) + "," + DESKTOP + ",,HomeNet");
        uSDKDeviceConfigInfo config = new uSDKDeviceConfigInfo();
        config.setApSid("HomeNet");
        // A new smart-config round on HomeNet makes the SDK take up the desktop unit from the
        // updated property.
        uSDKDeviceManager.getSingleInstance().setDeviceConfigInfo(uSDKDeviceConfigModeConst.CONFIG_MODE_SMARTCONFIG, false, config);
        next(setWifi, AddDevicesSetDevicesActivity.class);
        ArrayList<uSDKDevice> found = (ArrayList<uSDKDevice>) last.getSerializableExtra("device_obj");
        // Only the desktop unit is passed on, not the two earlier arrivals.
        assertEquals(1, found.size());
        assertEquals(mac(6), found.get(0).getDeviceMac());
    }

    @Test
    public void cityLevels() throws Exception {
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ListView list = (ListView) city.findViewById(R.id.listview_province);
        // Picking China then Beijing; Beijing has one city, so the list skips to its areas.
        pick(city, R.id.listview_province, "China");
        pick(city, R.id.listview_province, "Beijing");
        // one city in the province: its areas at once
        waitFor(() -> list.getAdapter().getCount() == 3 && "Chaoyang".equals(list.getAdapter().getItem(1)));
        // Back goes to China's province list, with Beijing first, then to the country list.
        click(city, R.id.imageButton_backTitle_back);
        assertEquals("Beijing", list.getAdapter().getItem(0));
        assertEquals(5, list.getAdapter().getCount());
        click(city, R.id.imageButton_backTitle_back);
        assertEquals("China", list.getAdapter().getItem(0));
        // outside China the city itself is the answer
        pick(city, R.id.listview_province, "United Kingdom");
        pick(city, R.id.listview_province, "England");
        pick(city, R.id.listview_province, "London");
        waitFor(city::isFinishing);
        // Picking London finishes at once with its TCity; its area id is 201010101.
        assertEquals("201010101", ((TCity) shadowOf(city).getResultIntent().getSerializableExtra("_city")).areaid);
    }

    @Test
    public void updateToastOnlyWhenTheServerTookTheUpdate() throws Exception {
        // bound before (e.g. from another phone): the server takes the update
        ArrayList<Device> bound = new ArrayList<Device>();
        bound.add(new Device(mac(7), mac(7), "Old", null, new DeviceAttribute("", "02"), new DeviceType("2", null, null, AC), null, null));
        // Binds mac(7) on the server through the app's own call before the app has seen the
        // device.
        HaierAirNetLib.getInstance(RuntimeEnvironment.getApplication()).bindDevice(new BindDeviceRequest(new BindDeviceRequest.BindDeviceDataBean(
                new DeviceSctx(Const.APP_ID, Const.APP_VERSION, null), new BindDeviceRequest.BindDeviceClassinfo(null, null),
                new BindDeviceRequest.BindDeviceDeviceInfo(bound))), userId);
        // Logs the account in first; the naming screen is then built directly with the found
        // device.
        login();
        ArrayList<uSDKDevice> found = new ArrayList<uSDKDevice>();
        found.add(new uSDKDevice(mac(7), AC, uSDKDeviceTypeConst.PACKAGE_AIRCONDITION));
        AddDevicesSetDevicesActivity setDevices = Robolectric.buildActivity(AddDevicesSetDevicesActivity.class,
                new Intent().putExtra("device_type", 112).putExtra("device_obj", found)).setup().get();
        // The server knows the device, so the update on opening succeeds and the success toast
        // shows.
        waitFor(() -> ShadowToast.showedToast(setDevices.getString(R.string.string_toast_addDevcies_setDeviceSuccess)));
        // The update stored the default area 101120201 as the device's location.
        assertEquals("101120201", server.devices.device(userId, mac(7)).getAsJsonObject("location").get("areaId").getAsString());
    }
}
