/*
 * Tests the location service that sends leave and back reminders for the home device. Each test
 * gives a fresh user a group of two devices at fixed coordinates and sets the GPS last-known fix.
 * It starts the service with the intent that choosing a home device queues, then advances the main
 * looper's clock to drive the service's delayed work. Start, stop and reset intents are delivered
 * by hand through the ServiceController, and sent() filters the test server's reminders down to
 * this test's user.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.services;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.galdarix.internet.conditioner.haierinternetconditioner2.AppTestBase;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceLocation;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloud.ReminderApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LocationServiceTest extends AppTestBase {

    private HaierApplication app;
    private String user;

    @Before
    public void freshUser() throws Exception {
        // The service keeps these flags in static fields that outlive a test, so each is reset to
        // false by reflection before every test.
        for (String name : new String[] {"haveQuerayStatueScucess", "isWaitQuerayStatues", "isHavePostReste"}) {
            Field f = LocationService.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, false);
        }
        app = HaierApplication.getIntenst();
        // A nanoTime suffix gives each run its own user id, so reminders and settings from other
        // tests never match.
        user = "loc" + System.nanoTime();
        app.setUserId(user);
        ArrayList<DeviceSettings> devices = new ArrayList<DeviceSettings>();
        devices.add(device("AC0001", "36.07"));
        devices.add(device("AC0002", "36.08"));
        ArrayList<LocalGroupBean> groups = new ArrayList<LocalGroupBean>();
        groups.add(new LocalGroupBean("0", "My Home", devices));
        app.setDeviceGroupArrayList(groups, true);
    }

    @Test
    public void fixesAwayThenNearSendLeaveThenBackOnce() throws Exception {
        // Both directions are enabled for AC0001. The phone starts at 36.071 against the device's
        // 36.07, and setting the home device queues the start intent used below.
        server.reminders.set(user, "AC0001", "leave", "back");
        fix(36.071);
        app.setHomeDevcieMac("AC0001");
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle(); // the first fix ever (near) only marks itself done

        fix(36.08);
        // Two minutes of looper time let the service check the new fix; the send finishes on
        // another thread, hence waitFor.
        advance(120);
        waitFor(() -> sent().size() == 1);
        assertEquals("leave", sent().get(0).status);
        assertEquals("AC0001", sent().get(0).mac);
        for (int i = 0; i < 5; i++) { // away for 150 s more: no resend, no second leave
            advance(30);
            Thread.sleep(200);
            idle();
        }
        assertEquals(1, sent().size());

        fix(36.071);
        advance(120);
        waitFor(() -> sent().size() == 2);
        assertEquals("back", sent().get(1).status);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // actionStart and actionStop only queue intents, which take effect when handed to
        // startCommand; stopping must also clear the keep-alive alarm.
        LocationService.actionStart(app);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertEquals(1, alarms.getScheduledAlarms().size()); // keep-alive
        LocationService.actionStop(app);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3).destroy();
        assertEquals(0, alarms.getScheduledAlarms().size());
        fix(36.08); // away after the service is gone: no fix reaches it, no leave is sent
        advance(240);
        Thread.sleep(500);
        idle();
        assertEquals(2, sent().size());
    }

    @Test
    public void onlyEnabledDirectionIsSentAndNewHomeDeviceMovesTheReference() throws Exception {
        server.reminders.set(user, "AC0001", "back");
        server.reminders.set(user, "AC0002", "back");
        fix(36.071);
        app.setHomeDevcieMac("AC0001");
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle();

        fix(36.0805); // ~1.1 km from AC0001: leave, which is not enabled
        advance(120);
        Thread.sleep(500);
        idle();

        app.setHomeDevcieMac("AC0002"); // ~55 m from the phone: back
        Intent reset = shadowOf(app).getNextStartedService();
        // Changing the home device queues a reset rather than a plain start, after which the
        // service measures from AC0002.
        assertEquals(LocationService.ACTION_RESET_DEVICE_LOCATION, reset.getAction());
        service.withIntent(reset).startCommand(0, 2);
        advance(120);
        waitFor(() -> sent().size() == 1);
        // The pause lets any second send show up before the count is checked.
        Thread.sleep(300);
        idle();
        assertEquals(1, sent().size());
        assertEquals("back", sent().get(0).status);
        assertEquals("AC0002", sent().get(0).mac);
    }

    private static DeviceSettings device(String mac, String latitude) {
        Device device = new Device();
        device.mac = mac;
        device.id = mac;
        // Every device uses 120.38, the same value fix() sets as longitude, so latitude alone sets
        // the distance.
        device.location = new DeviceLocation("120.38", latitude, "101120201");
        return new DeviceSettings(device);
    }

    private void fix(double latitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(120.38);
        l.setTime(System.currentTimeMillis());
        // Only the last known fix changes, so the service notices a move only once the looper is
        // advanced.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private static void advance(int seconds) {
        // Runs main-looper tasks due within the given seconds, which is what fires the service's
        // delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private List<ReminderApi.Reminder> sent() {
        List<ReminderApi.Reminder> mine = new ArrayList<ReminderApi.Reminder>();
        for (ReminderApi.Reminder r : server.reminders.sent()) {
            // Other tests' users are skipped, so counts reflect only this test.
            if (user.equals(r.userId)) {
                mine.add(r);
            }
        }
        return mine;
    }
}
