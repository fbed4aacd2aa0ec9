/*
 * Tests drive the app's timer list screens under Robolectric against the test server from
 * AppTestBase, whose stored timers timers() reads. Each test logs in with
 * SettingsActivityTest.login, opens a list through open(), and follows the editors the list starts
 * through next. Saving in an editor writes to the server and sets the list's static
 * isNeedReloadListData flag. A stop and restart of the list's controller then makes it load again.
 * Because that flag is static, a test that leaves it set clears it before it ends.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.AppTestBase;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talderel.www.HaierEnSmartAir.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SettingsActivityTest.bind;
import static com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SettingsActivityTest.login;
import static com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SettingsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimerListTest extends AppTestBase {

    /**
     * Device type strings that login binds together with a mac ("mac,type") and that the server
     * stores as a timer's "type"; the tests only compare them as whole strings.
     */
    static final String AC = "00000000000000008080000000041410";
    static final String AC_CABINET = "0000000000000000C040000000041410";
    static final String PURIFIER = "01c12002400081084040000000000000";
    static final String SANHEYI = "111c120024000810330200118999990000000000000000000000000000000000";

    /** Starts a timer list as HomeViewHolder.settingTimer does and waits for its first load; returns its list view. */
    private static <T extends Activity> ActivityController<T> open(Context home, Class<T> type) throws Exception {
        // setup() runs the activity through create, start and resume, so the first timer load is
        // already under way when it returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent(home, type)).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.listview_timer);
        // The adapter stays null until the first load has answered, success or failure; after this
        // wait getCount and the toast reflect that load.
        waitFor(() -> list.getAdapter() != null);
        return controller;
    }

    private static ListView rows(Activity list) {
        return (ListView) list.findViewById(R.id.listview_timer);
    }

    /**
     * The server's own list of this user's timers, so adding to it, as the second test does,
     * plants timers the app will load.
     */
    private static List<JsonObject> timers() {
        return server.timers.timers(HaierApplication.getIntenst().getUserId_2());
    }

    @Test
    public void conditionTimerAddedThenEdited() throws Exception {
        HomeActivity home = login("timer1@example.com", "AC0000000011," + AC, "PU0000000011," + PURIFIER);
        ActivityController<SettingConditionListActivity> controller = open(home, SettingConditionListActivity.class);
        SettingConditionListActivity list = controller.get();
        assertEquals(1, rows(list).getCount()); // the footer only

        list.findViewById(R.id.button_sleepTimerList_addTimer).performClick();
        ConditionTimerSettingActivity editor = next(list, ConditionTimerSettingActivity.class);
        // A new timer defaults to repeating on all seven days and to the first device login bound.
        assertEquals("1,2,3,4,5,6,7", editor.getIntent().getStringExtra("initRepeat"));
        assertEquals("AC0000000011", editor.getIntent().getStringExtra("DefaultMac"));
        editor.findViewById(R.id.button_timer_save).performClick();
        waitFor(editor::isFinishing);
        // Saving the unchanged editor creates exactly one timer on the server, typed with the air
        // conditioner's type string.
        assertEquals(1, timers().size());
        assertEquals(AC, timers().get(0).get("type").getAsString());
        assertTrue(SettingConditionListActivity.isNeedReloadListData);

        // Cycling the controller re-runs start and resume, where the list reloads because the save
        // set the flag: one timer plus the footer gives 2 rows.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> rows(list).getCount() == 2);
        rows(list).performItemClick(null, 0, 0);
        editor = next(list, ConditionTimerSettingActivity.class);
        WeekTimingBean bean = (WeekTimingBean) editor.getIntent().getSerializableExtra("list_timer_bean");
        assertEquals("AC0000000011", bean.mac);
        // Toggling the state switch before saving turns the edited timer off.
        editor.findViewById(R.id.toggleButton_timer_sate).performClick();
        editor.findViewById(R.id.button_timer_save).performClick();
        waitFor(editor::isFinishing);
        assertEquals(1, timers().size());
        // Editing updates in place: still one timer, with the same id the bean carried.
        assertEquals(bean.id, timers().get(0).get("id").getAsString());
        assertEquals("off", timers().get(0).get("onoff").getAsString());
    }

    @Test
    public void eachListKeepsItsDeviceTypeAndItsEditorSavesThatType() throws Exception {
        HomeActivity home = login("timer2@example.com", "PU0000000021," + PURIFIER, "AT0000000021," + SANHEYI);
        // Plants one timer per type with id "t" plus the type; only the AC timer gets an empty
        // week, every other one repeats on day 1.
        for (String type : new String[]{AC, AC_CABINET, PURIFIER, SANHEYI, "01c1200240008100c100000000000000"}) {
            timers().add(JsonParser.parseString("{\"id\":\"t" + type + "\",\"type\":\"" + type + "\",\"time\":\"08:00\",\"week\":\"" + (type == AC ? "" : "1") + "\",\"onoff\":\"on\",\"mac\":\"m\"}").getAsJsonObject());
        }
        ListView condition = rows(open(home, SettingConditionListActivity.class).get());
        // Two planted timers plus the footer: this list shows only some of the five types.
        assertEquals(3, condition.getCount());
        // a timer with no repeat day reads as its editor shows it
        assertEquals(home.getString(R.string.string_timer_repeat_no), ((TextView) condition.getAdapter().getView(0, null, condition).findViewById(R.id.textview_condition_timer_isrepeat)).getText().toString());
        // One planted timer plus the footer; tapping it starts its editor directly, which this
        // test reads without building.
        SettingATTimerListActivity sanheyi = open(home, SettingATTimerListActivity.class).get();
        assertEquals(2, rows(sanheyi).getCount());
        rows(sanheyi).performItemClick(null, 0, 0);
        Intent edit = shadowOf(sanheyi).getNextStartedActivity();
        assertEquals(114, edit.getIntExtra("device_obj", 0));
        assertEquals(SANHEYI, ((WeekTimingBean) edit.getSerializableExtra("list_timer_bean")).type);

        // Of the planted timers, only one appears here, plus the footer.
        SettingPuriferListActivity purifier = open(home, SettingPuriferListActivity.class).get();
        assertEquals(2, rows(purifier).getCount());
        purifier.findViewById(R.id.button_sleepTimerList_addTimer).performClick();
        PurifierTimerSettingActivity editor = next(purifier, PurifierTimerSettingActivity.class);
        assertEquals(113, editor.getIntent().getIntExtra("device_obj", 0));
        assertEquals("PU0000000021", editor.getIntent().getStringExtra("DefaultMac"));
        editor.findViewById(R.id.button_timer_save).performClick();
        waitFor(editor::isFinishing);
        // Index 5 is the sixth timer, the one just saved after the five planted ones.
        assertEquals(PURIFIER, timers().get(5).get("type").getAsString());
        assertTrue(SettingPuriferListActivity.isNeedReloadListData);
        // Reset so the static flag does not carry into later tests.
        SettingPuriferListActivity.isNeedReloadListData = false;
    }

    @Test
    public void refusedOrFailedLoadsEmptyTheListAndSavesNeedDevicesAndAKnownUser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An id the server does not know: the load is refused, the server's message shows as a
        // toast, and the list keeps only its footer.
        HaierApplication.getIntenst().setUserId("no-such-user");
        SettingConditionListActivity list = open(app, SettingConditionListActivity.class).get();
        assertEquals("no such user", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(list).getCount());

        list.findViewById(R.id.button_sleepTimerList_addTimer).performClick();
        ConditionTimerSettingActivity editor = next(list, ConditionTimerSettingActivity.class);
        // With no devices loaded the editor gets no default mac, and saving stops at the fill-in
        // warning without a request.
        assertFalse(editor.getIntent().hasExtra("DefaultMac"));
        editor.findViewById(R.id.button_timer_save).performClick();
        assertEquals(app.getString(R.string.string_timer_fillInfo), ShadowToast.getTextOfLatestToast());

        // An editor given a mac directly gets past that check, but the server refuses the unknown
        // user: the editor stays open, the flag stays false and nothing is stored.
        editor = Robolectric.buildActivity(ConditionTimerSettingActivity.class,
                new Intent(app, ConditionTimerSettingActivity.class).putExtra("DefaultMac", "AC0000000031")).setup().get();
        // Cleared first so the assertion below reflects only this save.
        SettingConditionListActivity.isNeedReloadListData = false;
        editor.findViewById(R.id.button_timer_save).performClick();
        waitFor(() -> "no such user".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing() || SettingConditionListActivity.isNeedReloadListData);
        assertTrue(timers().isEmpty());

        // With this server address the purifier list's load fails, and the list shows the
        // no-account warning instead of the server's message.
        System.setProperty("server.address", "http://127.0.0.1:1");
        open(app, SettingPuriferListActivity.class);
        assertEquals(app.getString(R.string.string_request_noaccount_warning), ShadowToast.getTextOfLatestToast());
    }
}
