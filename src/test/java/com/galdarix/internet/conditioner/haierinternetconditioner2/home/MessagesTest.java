/*
 * Checks how alarms, server push messages and broadcasts show up on the home screen: the warning
 * badge and its count, and the Sanheyi page's warning row across an offline and online cycle. It
 * also covers the push service relaying messages only for subscribed devices, the district
 * temperature label fed by broadcast, and a custom sleep curve listed in the sleep timer dialog.
 * Alarms are raised with DeviceControlTest.report, and status changes are set on the device
 * manager's device.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeSelectDeviceActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SettingConiditionEarlyWarningActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.services.PushService;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.AirConditionPageViewHolder;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.dialog.SleepTimerDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.SanheyiPageViewHolder;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.talderel.www.HaierEnSmartAir.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends HomeTestBase {

    @Test
    public void deviceWarningsShowBadgeAndOpenEarlyWarning() throws Exception {
        // The Sanheyi device is bound first, so its page is the one shown. The AC joins the same
        // group second.
        bind("g1", "Bedroom", mac(1), "33", SANHEYI, null);
        bind("g1", "Bedroom", mac(2), "2", AC, "04");
        HomeActivity home = login();
        SanheyiPageViewHolder page = (SanheyiPageViewHolder) home.homeViewHolder.devicesPagerAdapter.getCurrentViewHolder();
        View badge = home.findViewById(R.id.linearLayout_homeTitle_warnTextRootView);
        assertEquals(View.GONE, badge.getVisibility());

        // alarms raised while home is open: the air conditioner's (not the page shown) counts at once, then the 3-in-1's show on its page
        DeviceControlTest.report(mac(2), "alarm", "502001");
        // The AC's alarm raises the badge to 1 even though its page is not shown.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", HomeScreenTest.text(home, R.id.textView_homeTitle_warnText));
        // Three values are reported in one comma list. The badge counts 2 with both devices
        // alarmed, while the Sanheyi device's entry holds only 2 items, so not every reported
        // value becomes an item.
        DeviceControlTest.report(mac(1), "alarm", "521003,521008,521000");
        waitFor(() -> home.findViewById(R.id.textView_jinghua_warning).getVisibility() == View.VISIBLE);
        assertEquals("2", HomeScreenTest.text(home, R.id.textView_homeTitle_warnText));
        assertEquals(2, RunningDataUtil.deviceWarnHashMap.get(mac(1)).warnContentItemBeans.size());
        // the 3-in-1 drops off and comes back: its page shows the warning again
        uSDKDeviceManager.getSingleInstance().getDevice(mac(1)).setStatus(uSDKDeviceStatusConst.STATUS_OFFLINE);
        waitFor(() -> page.linearLayout_home_sanheyiPageView_offline.getVisibility() == View.VISIBLE);
        uSDKDeviceManager.getSingleInstance().getDevice(mac(1)).setStatus(uSDKDeviceStatusConst.STATUS_ONLINE);
        waitFor(() -> page.linearLayout_home_sanheyiPageView_offline.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.textView_jinghua_warning).getVisibility());

        // The badge starts HomeSelectDeviceActivity with boolean_show_warn set, and the warning
        // row on the page opens the early-warning screen.
        badge.performClick();
        Intent select = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeSelectDeviceActivity.class.getName(), select.getComponent().getClassName());
        assertTrue(select.getBooleanExtra("boolean_show_warn", false));
        home.findViewById(R.id.textView_jinghua_warning).performClick();
        assertEquals(SettingConiditionEarlyWarningActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushServiceRelaysServerMessagesOfSubscribedDevices() throws Exception {
        bind("0", "My Home", mac(1), "2", AC, "02");
        HomeActivity home = login();
        // Home is destroyed before the service queue is drained, so service starts made while it
        // shuts down are included. Exactly two PushService intents are expected, taken in start
        // order.
        homeController.pause().stop().destroy();
        List<Intent> push = new ArrayList<Intent>();
        for (Intent started; (started = shadowOf(home).getNextStartedService()) != null; ) {
            if (PushService.class.getName().equals(started.getComponent().getClassName())) {
                push.add(started);
            }
        }
        assertEquals(2, push.size());
        Intent start = push.get(0), subscribe = push.get(1);
        // The two intents are delivered in queue order as start ids 1 and 2, on one service
        // instance.
        ServiceController<PushService> service = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        service.withIntent(subscribe).startCommand(0, 2);

        // One message is posted for the bound mac and one for a mac that no device of this user
        // has.
        server.devices.postMessage(mac(1), 401, "010000010", "filter");
        server.devices.postMessage("C8934600FFFF", 400, null, null);
        List<Intent> sent = shadowOf(home.getApplication()).getBroadcastIntents();
        // Each of at most 50 rounds moves the main looper 31 seconds of virtual time and sleeps
        // 100 ms of real time. That lets background work run, with about 5 seconds in all, until
        // the refresh broadcast appears.
        for (int i = 0; i < 50 && sent.stream().noneMatch(b -> "com.galdarix.action.pushmessage.refresh.ui".equals(b.getAction())); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            Thread.sleep(100);
        }
        // get throws if the refresh broadcast never came, which fails the test.
        Intent relayed = sent.stream().filter(b -> "com.galdarix.action.pushmessage.refresh.ui".equals(b.getAction())).findFirst().get();
        assertEquals(mac(1), relayed.getStringExtra("mac"));
        // Two messages were posted but only one pushmessage broadcast is allowed.
        assertEquals(1, sent.stream().filter(b -> "com.galdarix.action.pushmessage".equals(b.getAction())).count());
        service.destroy();
    }

    @Test
    public void districtTemperatureAndSleepCurveChoice() throws Exception {
        bind("0", "My Home", mac(1), "2", AC, "02");
        // The server curve and the selected-mac preference are both set before login, so the home
        // screen starts with them.
        server.life.addCustomCurve(userId, "c1", "Deep sleep");
        SharedPreferencesUtil.getinstance(org.robolectric.RuntimeEnvironment.getApplication())
                .setString(RunningDataUtil.KEY_MACS_SLEEPTIMER_SELECTED, mac(1));
        HomeActivity home = login();
        AirConditionPageViewHolder page = (AirConditionPageViewHolder) home.homeViewHolder.devicesPagerAdapter.getCurrentViewHolder();

        // The label drops the fraction instead of rounding: "26.7" shows as "26°c", not 27.
        for (String[] sentAndShown : new String[][]{{"25", "25°c"}, {"26.7", "26°c"}}) {
            home.sendBroadcast(new Intent("com.galdarix.action.refresh.xiaoqu.temperature").putExtra("temperature_xiaoqu", sentAndShown[0]));
            idle();
            assertEquals(sentAndShown[1], page.textview_home_airConditionPageView_xiaoquTemperature.getText().toString());
        }
        // "-100" hides the label instead of showing a value.
        home.sendBroadcast(new Intent("com.galdarix.action.refresh.xiaoqu.temperature").putExtra("temperature_xiaoqu", "-100"));
        idle();
        assertEquals(View.GONE, page.textview_home_airConditionPageView_xiaoquTemperature.getVisibility());

        home.findViewById(R.id.id_home_settingsShowInfoViews_sleepTimer).performClick();
        // The wait needs both the dialog type and its showing state, and the custom curve must be
        // the last item of its list.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SleepTimerDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView_dialog_sleepTimer);
        assertEquals("Deep sleep", list.getAdapter().getItem(list.getAdapter().getCount() - 1));
    }
}
