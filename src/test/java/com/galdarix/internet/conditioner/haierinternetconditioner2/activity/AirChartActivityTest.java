/*
 * Exercises the air report screen as a user reaches it from the life-service screen. Each test
 * signs in a fresh user with a chosen device list, binds some of those devices on the local
 * server, and opens the report. It then compares what the view holder shows with data requested
 * from the server directly. The report loads asynchronously, so each step waits until the
 * description line changes; the helpers track that line through lastDescription.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.view.View;
import android.view.ViewGroup;

import com.galdarix.internet.conditioner.haierinternetconditioner2.AppTestBase;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.AirStatementsDeviceStatuses.AirStatementMeasurementPeriodses;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.AirStatementsDeviceStatuses.AirStatementsDeviceStatusesDataBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceAttribute;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceType;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.AirStatementsDataRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.BindDeviceRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.AirChartViewHolder;
import com.talderel.www.HaierEnSmartAir.R;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AirChartActivityTest extends AppTestBase {

    /**
     * Unique per sign-in through nanoTime, so one test's server data and visit records never mix
     * with another's.
     */
    private String userId;
    private AirChartViewHolder holder;
    /**
     * The description text seen last; null means nothing has been seen yet and counts as empty.
     */
    private String lastDescription;

    /** The user's devices as reloadUserDevicesData leaves them, those in bound also bound on the server. */
    private void signIn(List<Device> devices, List<Device> bound) throws Exception {
        // Local devices and server bindings are set separately: every device in devices appears in
        // the app's single group, but only those in bound are bound on the server.
        HaierApplication app = HaierApplication.getIntenst();
        userId = "air" + System.nanoTime();
        app.setUserId(userId);
        app.setVirtalExperience("true_experience");
        if (!bound.isEmpty()) {
            HaierAirNetLib.getInstance(app).bindDevice(new BindDeviceRequest(new BindDeviceRequest.BindDeviceDataBean(
                    new DeviceSctx("app", "1", "c"), new BindDeviceRequest.BindDeviceClassinfo(null, null),
                    new BindDeviceRequest.BindDeviceDeviceInfo(new ArrayList<Device>(bound)))), userId);
        }
        ArrayList<DeviceSettings> settings = new ArrayList<DeviceSettings>();
        for (Device device : devices) {
            settings.add(new DeviceSettings(device));
        }
        app.setDeviceGroupArrayList(new ArrayList<LocalGroupBean>(Arrays.asList(new LocalGroupBean("0", "My Home", settings))), true);
    }

    private static Device device(String mac, String name, String model) {
        // Model 33, which the tests use for the purifier, gets type 33 with its own type string,
        // and every other model gets type 2; the mac fills both of the first two arguments.
        return new Device(mac, mac, name, null, new DeviceAttribute("", model), "33".equals(model)
                ? new DeviceType("33", null, null, "01c12002400081084040000000000000") : new DeviceType("2", null, null, null), null, null);
    }

    /** Opens the report from the life-service screen's entry, as the user does. */
    private ActivityController<AirChartActivity> open() throws Exception {
        // The report is built from the intent the entry click started, so the test relies on that
        // entry starting AirChartActivity.
        LifeServiceActivity life = Robolectric.buildActivity(LifeServiceActivity.class).setup().get();
        life.findViewById(R.id.textView_lifeService_airChart).performClick();
        ActivityController<AirChartActivity> chart = Robolectric.buildActivity(AirChartActivity.class,
                shadowOf(life).getNextStartedActivity()).setup();
        // The view holder is read from the private field viewHolder by reflection.
        holder = ReflectionHelpers.getField(chart.get(), "viewHolder");
        return chart;
    }

    /** Waits until the report has redrawn after the last click (the description changes). */
    private void waitForAnswer() throws Exception {
        // Only a change in the description counts as an answer, so a click that leaves it
        // unchanged waits until waitFor fails after 10 s. One more idle lets remaining posted
        // redraws run before the text is stored.
        waitFor(() -> !holder.textView_airChart_airDescription.getText().toString().equals(lastDescription == null ? "" : lastDescription));
        idle();
        lastDescription = holder.textView_airChart_airDescription.getText().toString();
    }

    private void click(View view) throws Exception {
        view.performClick();
        waitForAnswer();
    }

    private static XYMultipleSeriesDataset chart(ViewGroup root) {
        // Each chart container holds its GraphicalView as the first child.
        return ((GraphicalView) root.getChildAt(0)).getDataset();
    }

    /** Now moved by count units of field, formatted. */
    private static String ago(int field, int count, String pattern) {
        // For example ago(DAY_OF_MONTH, -1, "MM/dd") gives yesterday's month and day; the fixed
        // locale keeps digits and separators stable.
        Calendar c = Calendar.getInstance();
        c.add(field, count);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    @Test
    public void reportShowsTheAirConditionersOfYesterdayAndRecordsTheVisit() throws Exception {
        Device a = device("0007A8CC0001", "Bedroom", "04"), b = device("0007A8CC0002", "Hall", "03");
        // The purifier is in the group but not bound, and the expectations below count only the
        // two air conditioners.
        signIn(Arrays.asList(a, b, device("0007A8CC0003", "Purifier", "33")), Arrays.asList(a, b));
        ActivityController<AirChartActivity> chart = open();
        waitForAnswer();

        // the server's periods for the two air conditioners, asked the way the page asks
        List<AirStatementMeasurementPeriodses> periods = new ArrayList<AirStatementMeasurementPeriodses>();
        // This sends the same request the page makes for the day view: both macs, period day,
        // yesterday's date as yyyyMMdd, and 0 as the last field.
        for (AirStatementsDeviceStatusesDataBean d : HaierAirNetLib.getInstance(chart.get()).getAirStatementsData(new AirStatementsDataRequest(userId,
                Arrays.asList(new AirStatementsDataRequest.AirStatementsMac(a.mac), new AirStatementsDataRequest.AirStatementsMac(b.mac)),
                "day", ago(Calendar.DAY_OF_MONTH, -1, "yyyyMMdd"), "0")).airStatement.deviceStatuses) {
            periods.add(d.measurementPeriodses.get(0));
        }
        AirStatementMeasurementPeriodses p = periods.get(0), q = periods.get(1);
        assertEquals(ago(Calendar.DAY_OF_MONTH, -1, "MM/dd") + " air report", lastDescription);
        // The ranking is the mean of both devices, printed without decimals, so 80 and 91 give
        // 85.5, shown as 86. Comfort is the mean and power the sum to one decimal. The right arrow
        // is hidden because yesterday is the latest period.
        assertEquals(String.format("%.0f", (p.synthesisRank + q.synthesisRank) / 2), holder.textView_airChart_top_ranking.getText().toString());
        assertEquals((p.comfort + q.comfort) / 2, holder.circleTextView_airChart_cicleInfo.getPrimaryValue(), 0.001);
        assertEquals(String.format("%.1f", p.totalPowerConsumption + q.totalPowerConsumption), holder.textView_airChart_top_power.getText().toString());
        assertEquals(View.GONE, holder.imageButton_airChart_circleChartRight.getVisibility());

        // three charts, a named line a device, 24 hours each; air quality drawn as 4 - level
        XYMultipleSeriesDataset temperature = chart(holder.linearLayout_airChart_rootView_temperature);
        assertEquals(2, temperature.getSeriesCount());
        // Series follow device order, so series 1 belongs to Hall, the second device.
        assertEquals("Hall", temperature.getSeriesAt(1).getTitle());
        assertEquals(p.detail.temperatureTrends.get(5).temperature, temperature.getSeriesAt(0).getY(5), 0.001);
        assertEquals(q.detail.humidityTrends.get(23).humidity, chart(holder.linearLayout_airChart_rootView_humidity).getSeriesAt(1).getY(23), 0.001);
        XYMultipleSeriesDataset pm = chart(holder.linearLayout_airChart_rootView_pm);
        for (int i = 0; i < 24; i++) {
            // Air quality is drawn inverted, so level 1 is plotted as 3.
            assertEquals(4 - p.detail.airQualityTrends.get(i).airQuality, pm.getSeriesAt(0).getY(i), 0.001);
        }

        // device pager: a page and a dot per air conditioner, the dot follows the page
        assertEquals(2, holder.viewPager_airChart_middle_airChartDeviceState.getAdapter().getCount());
        assertEquals(2, holder.linearLayout_airChart_middle_pointRootView.getChildCount());
        // Moving to page 1 must switch the second dot to the selected drawable.
        holder.viewPager_airChart_middle_airChartDeviceState.setCurrentItem(1);
        idle();
        assertEquals(R.drawable.icon_home_point_selected,
                shadowOf(((android.widget.ImageView) holder.linearLayout_airChart_middle_pointRootView.getChildAt(1)).getDrawable()).getCreatedFromResId());

        // Closing the screen must log an in and an out visit for this user under r1000, and the
        // sublist check also requires that no other visit was logged between them.
        chart.pause().stop().destroy();
        waitFor(() -> server.statistics.visits().contains(userId + " r1000 out"));
        assertEquals(Arrays.asList(userId + " r1000 in", userId + " r1000 out"), server.statistics.visits().subList(
                server.statistics.visits().indexOf(userId + " r1000 in"), server.statistics.visits().indexOf(userId + " r1000 out") + 1));
    }

    @Test
    public void tabsAndArrowsStepByTheirPeriod() throws Exception {
        Device a = device("0007A8CC0011", "Bedroom", "05");
        signIn(Arrays.asList(a), Arrays.asList(a));
        open();
        waitForAnswer();

        // One step left moves the day view back to two days ago and shows the right arrow.
        click(holder.imageButton_airChart_circleChartLeft);
        assertEquals(ago(Calendar.DAY_OF_MONTH, -2, "MM/dd") + " air report", lastDescription);
        assertEquals(View.VISIBLE, holder.imageButton_airChart_circleChartRight.getVisibility());

        // a week: seven days from the week's first, the end label shortened when it shares the month
        click(holder.textView_airChart_weekView);
        // The description looks like 03/30-04/05 when the week spans two months, or 04/06-12
        // within one month; switching tabs returns to the latest week, so the right arrow is
        // hidden again.
        assertEquals(7, chart(holder.linearLayout_airChart_rootView_pm).getSeriesAt(0).getItemCount());
        assertTrue(lastDescription, lastDescription.matches("\\d\\d/\\d\\d-(\\d\\d/)?\\d\\d air report"));
        assertEquals(View.GONE, holder.imageButton_airChart_circleChartRight.getVisibility());

        click(holder.textView_airChart_monthView);
        // The month view shows last month with one point per day, e.g. 30 for a 30-day month; the
        // arrows then move by a month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        assertEquals(c.getActualMaximum(Calendar.DAY_OF_MONTH), chart(holder.linearLayout_airChart_rootView_pm).getSeriesAt(0).getItemCount());
        assertEquals(ago(Calendar.MONTH, -1, "yyyy/MM") + " air report", lastDescription);
        click(holder.imageButton_airChart_circleChartLeft);
        assertEquals(ago(Calendar.MONTH, -2, "yyyy/MM") + " air report", lastDescription);
        click(holder.imageButton_airChart_circleChartRight);
        assertEquals(ago(Calendar.MONTH, -1, "yyyy/MM") + " air report", lastDescription);
        assertEquals(View.GONE, holder.imageButton_airChart_circleChartRight.getVisibility());
    }

    @Test
    public void withoutDataTheSamplesOfEachPeriodAreDrawn() throws Exception {
        // an air conditioner the server holds no data for
        signIn(Arrays.asList(device("0007A8CC0021", "Bedroom", "06")), new ArrayList<Device>());
        open();
        // The test waits for a chart to appear rather than for a description change.
        waitFor(() -> holder.linearLayout_airChart_rootView_pm.getChildCount() > 0);
        // day sample: 24 hours with no level, drawn at the middle value 2
        XYMultipleSeriesDataset pm = chart(holder.linearLayout_airChart_rootView_pm);
        assertEquals(24, pm.getSeriesAt(0).getItemCount());
        assertEquals(2, pm.getSeriesAt(0).getY(0), 0.001);
        // No device pages are created when the page draws samples.
        assertEquals(0, holder.viewPager_airChart_middle_airChartDeviceState.getChildCount());

        holder.textView_airChart_weekView.performClick();
        waitFor(() -> chart(holder.linearLayout_airChart_rootView_pm).getSeriesAt(0).getItemCount() == 7);
        // The week sample has 7 points and the month sample 31, whatever the real length of the
        // month.
        assertEquals(23.0, chart(holder.linearLayout_airChart_rootView_temperature).getSeriesAt(0).getY(4), 0.001);

        holder.textView_airChart_monthView.performClick();
        waitFor(() -> chart(holder.linearLayout_airChart_rootView_temperature).getSeriesAt(0).getItemCount() == 31);
        assertEquals(3, chart(holder.linearLayout_airChart_rootView_pm).getSeriesAt(0).getY(25), 0.001);
    }
}
