/*
 * Part of the cloud server stand-in: the air statistics of the users' devices and the report page visits.
 * A device the user has bound gets one period (day yyyyMMdd, week yyyyww, month yyyyMM) around the date
 * asked, with hourly (day) or daily (week, month) temperature, humidity and air quality readings worked
 * out from the device's bound record and the reading's time, so the same question gets the same answer;
 * comfort, power and ranking follow from the readings. A device not bound to the user has no periods.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class StatisticsApi {

    private final CloudServer server;
    private final List<String> visits = new ArrayList<String>();

    StatisticsApi(CloudServer server) {
        this.server = server;
        server.route("/acquisitionData/airStatements", (path, body, ex) -> airStatements(body));
        server.route("/acquisitionData/pageValue", (path, body, ex) -> {
            synchronized (visits) {
                visits.add(UserApi.text(body, "userId") + " " + UserApi.text(body, "page") + " " + UserApi.text(body, "action"));
            }
            return CloudServer.retAnswer("00000", "success");
        });
    }

    /** The page visits so far, each "userId page action" (e.g. "100001 r1000 in"). */
    public List<String> visits() {
        synchronized (visits) {
            return new ArrayList<String>(visits);
        }
    }

    private JsonObject airStatements(JsonObject body) {
        String userId = UserApi.text(body, "userId");
        String type = UserApi.text(body, "type");
        Calendar day = Calendar.getInstance(Locale.CHINA);
        try {
            day.setTime(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(UserApi.text(body, "date")));
        } catch (ParseException | NullPointerException e) {
            return CloudServer.retAnswer("00002", "date must be yyyyMMdd");
        }
        String periodPattern;
        String trendPattern = "yyyyMMdd";
        int unit = Calendar.DAY_OF_MONTH;
        int count;
        if ("day".equals(type)) {
            periodPattern = "yyyyMMdd";
            trendPattern = "yyyyMMddHH";
            unit = Calendar.HOUR_OF_DAY;
            count = 24;
        } else if ("week".equals(type)) {
            periodPattern = "yyyyww";
            day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
            count = 7;
        } else if ("month".equals(type)) {
            periodPattern = "yyyyMM";
            day.set(Calendar.DAY_OF_MONTH, 1);
            count = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            return CloudServer.retAnswer("00002", "type must be day, week or month");
        }
        JsonArray statuses = new JsonArray();
        JsonArray macs = body.getAsJsonArray("deviceMacs");
        for (JsonElement element : macs == null ? new JsonArray() : macs) {
            String mac = UserApi.text(element.getAsJsonObject(), "mac");
            JsonObject status = new JsonObject();
            status.addProperty("deviceMac", mac);
            JsonArray periods = new JsonArray();
            JsonObject device = server.devices.device(userId, mac);
            if (device != null) {
                periods.add(period(device, periodPattern, trendPattern, (Calendar) day.clone(), unit, count));
            }
            status.add("measurementPeriodses", periods);
            statuses.add(status);
        }
        JsonObject statement = new JsonObject();
        statement.add("deviceStatuses", statuses);
        JsonObject answer = CloudServer.retAnswer("00000", "return successfully");
        answer.add("airStatement", statement);
        return answer;
    }

    private static JsonObject period(JsonObject device, String periodPattern, String trendPattern, Calendar time, int unit, int count) {
        JsonObject period = new JsonObject();
        period.addProperty("time", new SimpleDateFormat(periodPattern, Locale.CHINA).format(time.getTime()));
        period.addProperty("airConditionName", UserApi.text(device, "name"));
        JsonObject attrs = device.getAsJsonObject("attrs");
        period.addProperty("airConditionType", UserApi.text(attrs, "model"));
        JsonArray temperatures = new JsonArray();
        JsonArray humidities = new JsonArray();
        JsonArray qualities = new JsonArray();
        SimpleDateFormat trendFormat = new SimpleDateFormat(trendPattern, Locale.CHINA);
        double discomfort = 0;
        double hours = 0;
        for (int i = 0; i < count; i++) {
            String t = trendFormat.format(time.getTime());
            // Each reading is worked out from the device's bound record and the reading's time.
            Random r = new Random((device.toString() + t).hashCode() * 0x9E3779B97F4A7C15L);
            double temperature = 20 + r.nextInt(80) / 10.0;
            int humidity = 40 + r.nextInt(31);
            int airQuality = 1 + r.nextInt(4);
            discomfort += Math.abs(temperature - 24) * 2 + Math.abs(humidity - 50) / 3.0 + (airQuality - 1) * 5;
            hours += r.nextInt(11) / 10.0 * (unit == Calendar.HOUR_OF_DAY ? 1 : 24);
            temperatures.add(trend(t, "temperature", temperature));
            humidities.add(trend(t, "humidity", humidity));
            qualities.add(trend(t, "airQuality", airQuality));
            time.add(unit, 1);
        }
        int comfort = (int) Math.max(0, Math.round(100 - discomfort / count));
        period.addProperty("totalTime", hours);
        period.addProperty("totalPowerConsumption", Math.round(hours * 90) / 100.0);
        period.addProperty("averagePowerConsumption", 0.9);
        period.addProperty("comfort", comfort);
        period.addProperty("synthesisRank", 101 - comfort);
        period.addProperty("synthesisRankPercent", comfort);
        JsonObject detail = new JsonObject();
        detail.add("temperatureTrends", temperatures);
        detail.add("humidityTrends", humidities);
        detail.add("airQualityTrends", qualities);
        period.add("detail", detail);
        return period;
    }

    private static JsonObject trend(String time, String name, Number value) {
        JsonObject trend = new JsonObject();
        trend.addProperty("time", time);
        trend.addProperty(name, value);
        return trend;
    }
}
