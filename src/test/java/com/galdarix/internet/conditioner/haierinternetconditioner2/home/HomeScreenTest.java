/*
 * Checks the home screen after login: pages and page dots per group, which device becomes the home
 * device, the bottom menu switching between the devices of a group, and the left menu's targets.
 * It also checks the double back press that exits the app, and the virtual experience entered from
 * the login screen's start image, where controls change only local state. Started activities are
 * read from Robolectric's queue of started activities and are never launched.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.InformationActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.LifeServiceActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.LoginActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.NengHaoActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SettingConditionListActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SettingConiditionEarlyWarningActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SettingsActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.adapter.DevicesPagerAdapter;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.AirConditionPageViewHolder;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.SanheyiPageViewHolder;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.talderel.www.HaierEnSmartAir.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends HomeTestBase {

    /**
     * Reads the current text of a TextView found by id on the home activity. MessagesTest uses it
     * too.
     */
    static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void devicesAndPagesAfterLogin() throws Exception {
        // Two devices go into the default group and one AC into g1.
        bind("0", "My Home", mac(1), "2", AC, "04");
        bind("0", "My Home", mac(2), "33", SANHEYI, null);
        bind("g1", "Bedroom", mac(3), "2", AC, "03");
        HomeActivity home = login();
        DevicesPagerAdapter pages = home.homeViewHolder.devicesPagerAdapter;

        // Three pages for two groups: one page per group plus the add-devices page checked at
        // index 2. The two default-group devices share page 0, and the bottom menu switches
        // between them.
        assertEquals(3, pages.getCount());
        // There is one dot per pager page.
        assertEquals(3, ((LinearLayout) home.findViewById(R.id.linearLayout_activity_home_pointRootView)).getChildCount());
        // The g1 device is known to the device manager even though its page is not the one shown.
        assertTrue(uSDKDeviceManager.getSingleInstance().getDevice(mac(3)) != null);
        // Group "0" shows the app's system group name string in the title, not the "My Home" name
        // it was bound with.
        assertEquals(home.getString(R.string.string_general_sys_group_name), text(home, R.id.textView_homeTitle_rightText));
        assertTrue(pages.getCurrentViewHolder() instanceof AirConditionPageViewHolder);
        // getCurrentDevice must be 116 for the AC shown on page 0, and 111 after the pager moves
        // to the g1 page.
        assertEquals(116, pages.getCurrentDevice());
        // the last AC becomes the home device
        assertEquals(mac(3), HaierApplication.getIntenst().getHomeDeviceMac());

        ViewGroup menu = home.findViewById(R.id.linearLayout_activity_home_bottomMenu);
        // The bottom menu has one child per device of the current group. The second child's second
        // view opens the Sanheyi device, which switches the page holder and makes the shown index
        // 1.
        assertEquals(2, menu.getChildCount());
        ((ViewGroup) menu.getChildAt(1)).getChildAt(1).performClick();
        waitFor(() -> pages.getCurrentViewHolder() instanceof SanheyiPageViewHolder);
        assertEquals(1, pages.getCurrentShowingDeviceIndex());

        home.homeViewHolder.viewPager_home_devices.setCurrentItem(1);
        idle();
        assertEquals("Bedroom", text(home, R.id.textView_homeTitle_rightText));
        assertEquals(111, home.homeViewHolder.devicesPagerAdapter.getCurrentDevice());
        TextView homeDevice = (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(1);
        // On the g1 page the entry for mac(3), the home device, has as its top compound drawable
        // (index 1) the green home icon.
        assertEquals(R.drawable.icon_home_bottom_menu_aircondition_lishi_home_green, shadowOf(homeDevice.getCompoundDrawables()[1]).getCreatedFromResId());
        home.homeViewHolder.viewPager_home_devices.setCurrentItem(2);
        idle();
        assertTrue(pages.isAddDevicesPage(2));
        // On the add-devices page the title's center text is shown.
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.textView_homeTitle_centerText).getVisibility());
    }

    @Test
    public void leftMenuEntriesAndBackTwiceExits() throws Exception {
        bind("0", "My Home", mac(1), "2", AC, "02");
        HomeActivity home = login();
        home.findViewById(R.id.imageButton_homeTitle_menu).performClick();
        assertTrue(home.homeViewHolder.leftMenu.isMenuShowing());
        // Each row pairs a left-menu entry with the activity it must start. getNextStartedActivity
        // takes intents off the queue, so each check sees only the intent from its own click.
        Object[][] entries = {{R.id.textView_home_leftMenu_dingShi, SettingConditionListActivity.class},
                {R.id.textView_home_leftMenu_xinXi, InformationActivity.class}, {R.id.textView_home_leftMenu_nengHao, NengHaoActivity.class},
                {R.id.textView_home_leftMenu_setting, SettingsActivity.class}, {R.id.textView_home_leftMenu_lifeService, LifeServiceActivity.class},
                {R.id.textView_home_leftMenu_earlyWarning, SettingConiditionEarlyWarningActivity.class}};
        for (Object[] entry : entries) {
            home.homeViewHolder.leftMenuRootView.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // the device is off: no addition functions and no sleep curves
        home.homeViewHolder.leftMenuRootView.findViewById(R.id.textView_home_leftMenu_fuJiaGongNeng).performClick();
        // The null result means nothing was started, and a toast was shown instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.string_toast_noSuchFun_closedOrOffline), ShadowToast.getTextOfLatestToast());

        // The first back press only shows the toast and keeps the activity. The second press
        // finishes it and must broadcast APPLICATION_DOUBLE_CLICK_EXIT.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.string_again_out), ShadowToast.getTextOfLatestToast());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        // All broadcasts the application sent are scanned and OR-ed together, because others are
        // present and their order is not checked.
        boolean exit = false;
        for (Intent sent : shadowOf(home.getApplication()).getBroadcastIntents()) {
            exit |= "APPLICATION_DOUBLE_CLICK_EXIT".equals(sent.getAction());
        }
        assertTrue(exit);
    }

    @Test
    public void virtualExperienceKeepsStateLocally() throws Exception {
        bind("0", "My Home", mac(1), "2", AC, "02");
        // A normal login runs and its home screen is finished first. The virtual experience is
        // then entered from a fresh login screen, and the home intent it starts is opened through
        // open.
        login().finish();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.imageview_start).performClick();
        HomeActivity home = open(shadowOf(login).getNextStartedActivity());
        AirConditionPageViewHolder page = (AirConditionPageViewHolder) home.homeViewHolder.devicesPagerAdapter.getCurrentViewHolder();
        // In the virtual experience the mode control is enabled at once, without any power
        // command.
        assertTrue(page.textView_home_airConditionPageView_mode.isEnabled());

        home.findViewById(R.id.imageButton_homeTitle_centerButton).performClick();
        // Power changes the status getCurrentStatus reports to 200 and disables the mode control.
        // The real device's power attribute stays null, so no command left the app.
        assertEquals(200, page.getDeviceSettings().getCurrentStatus(home));
        assertFalse(page.textView_home_airConditionPageView_mode.isEnabled());
        assertNull(DeviceControlTest.attr(mac(1), "power"));

        home.homeViewHolder.leftMenuRootView.findViewById(R.id.textView_home_leftMenu_xinXi).performClick();
        // Left-menu entries are refused with a toast, and a single back press finishes the home
        // screen.
        assertEquals(home.getString(R.string.string_toast_vertral_notAllowed), ShadowToast.getTextOfLatestToast());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
