/*
 * Base for home-screen tests. Before each test it registers a new account through the app's
 * network library, marks it active on the test server, and keeps its account and user id. Tests
 * bind devices to that user with bind, then call login. login fills in the login screen and passes
 * the intent it starts to open. open also takes intents from elsewhere, builds the home activity
 * and waits until the pager holds a current page. The controller of the last home activity opened
 * is kept so tests can drive its lifecycle.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.home;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.galdarix.internet.conditioner.haierinternetconditioner2.AppTestBase;
import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.LoginActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceAttribute;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceType;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.RegistRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.UserBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.UserBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.BindDeviceRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.talderel.www.HaierEnSmartAir.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/** A user registered on the cloud server stand-in with bound devices, logged in through the login screen. */
public abstract class HomeTestBase extends AppTestBase {

    /**
     * Opaque type identifiers, used only as the typeIdentifier argument of bind.
     */
    static final String AC = "0000000000000000C040000000041410";
    static final String SANHEYI = "111c120024000810330200118999990000000000000000000000000000000000";
    /**
     * The counter keeps account names distinct between tests in one run, and the nanoTime
     * remainder adds a part that changes between runs.
     */
    private static final AtomicInteger users = new AtomicInteger();

    protected String account, userId;
    protected ActivityController<HomeActivity> homeController;

    @Before
    public void newUser() throws Exception {
        // a phone reports its IMEI (READ_PHONE_STATE is granted at install for targetSdk 22)
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // Running data kept in static state, such as the warning map MessagesTest reads, is reset
        // before each test.
        RunningDataUtil.recycle();
        // The account is "home", the counter value, "x" and a remainder below 100000, followed by
        // the mail domain.
        account = "home" + users.incrementAndGet() + "x" + System.nanoTime() % 100000 + "@example.com";
        HaierAirNetLib net = HaierAirNetLib.getInstance(RuntimeEnvironment.getApplication());
        net.getRegistForEn(new RegistRequest("secret1", "1", new UserBean(new UserBaseBean(account, account, "", "2"), null)));
        // The server's record is activated directly, so login needs no activation step. The user
        // id read back is the one every bind and mac uses.
        server.users.byAccount(account).actived = true;
        userId = server.users.byAccount(account).userId;
    }

    /** A mac unique to this user. */
    protected String mac(int n) {
        // userId must be numeric. Two digits come from userId mod 100 and two from n, so userId
        // "1234" with n 2 gives "C8934600" + "34" + "02". n above 99 would make the mac longer.
        return String.format("C8934600%02d%02d", Integer.parseInt(userId) % 100, n);
    }

    /** Binds a device (type "2" plain, "33" by identifier; model picks the AC shape) into a group. */
    protected Device bind(String groupId, String groupName, String mac, String type, String typeIdentifier, String model) throws Exception {
        // The mac has 12 characters, so substring(10) keeps its last two digits: mac(2) is named
        // "dev02".
        Device device = new Device(mac, mac, "dev" + mac.substring(10), null, new DeviceAttribute("", model),
                new DeviceType(type, null, null, typeIdentifier), null, null);
        ArrayList<Device> list = new ArrayList<Device>();
        list.add(device);
        // A one-device list is bound to this user under the given group id and name, with the app
        // id and version as context.
        HaierAirNetLib.getInstance(RuntimeEnvironment.getApplication()).bindDevice(new BindDeviceRequest(new BindDeviceRequest.BindDeviceDataBean(
                new DeviceSctx(Const.APP_ID, Const.APP_VERSION, null), new BindDeviceRequest.BindDeviceClassinfo(groupId, groupName),
                new BindDeviceRequest.BindDeviceDeviceInfo(list))), userId);
        return device;
    }

    /** Logs in on the login screen and opens the home screen it starts; waits for its pages. */
    protected HomeActivity login() throws Exception {
        // A fresh login screen is used for each call. The password matches the one used at
        // registration.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_login_user)).setText(account);
        ((EditText) login.findViewById(R.id.edittext_login_pass)).setText("secret1");
        login.findViewById(R.id.button_login).performClick();
        // A one-element array holds the intent, because the waitFor lambda cannot assign a local
        // variable. The wait ends once login has started its next activity.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    protected HomeActivity open(Intent intent) throws Exception {
        // setup takes the activity through create, start and resume. The controller is kept so
        // MessagesTest can later pause, stop and destroy it.
        homeController = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = homeController.get();
        // Both the adapter and its current page holder must exist before tests cast and use the
        // page.
        waitFor(() -> home.homeViewHolder.devicesPagerAdapter != null && home.homeViewHolder.devicesPagerAdapter.getCurrentViewHolder() != null);
        return home;
    }
}
