/*
 * Part of the cloud server stand-in: sleep curves, electricity readings and feedback.
 * System curves are the server's own; custom curves belong to a user. The server keeps which curve
 * runs on which of the user's bound devices, the feedback each user sent, and derives a device's
 * daily electricity readings from its mac and the dates.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LifeApi {

    /** Days of readings in one electricity answer, today last. */
    public static final int ELECTRIC_DAYS = 7;

    private final CloudServer server;
    private final Map<String, String> systemCurves = new LinkedHashMap<String, String>();
    private final Map<String, Map<String, String>> customCurves = new LinkedHashMap<String, Map<String, String>>();
    /** user id + "|" + device mac -> id of the curve it runs */
    private final Map<String, String> running = new LinkedHashMap<String, String>();
    private final Map<String, List<String>> feedback = new LinkedHashMap<String, List<String>>();

    LifeApi(CloudServer server) {
        this.server = server;
        systemCurves.put("1", "Elderly");
        systemCurves.put("2", "Children");
        systemCurves.put("3", "Adults");
        server.route("/uhome/users/([^/]+)/sleepcurve/list", (path, body, ex) -> list(path.group(1), body.getAsJsonObject("get_uaircon_sleep_curve")));
        server.route("/uhome/users/([^/]+)/sleepcurve/execute", (path, body, ex) -> execute(path.group(1), body.getAsJsonObject("exec_sleepline")));
        server.route("/uhome/users/([^/]+)/sleepcurve/unexecute", (path, body, ex) -> unexecute(path.group(1), body.getAsJsonObject("unexec_sleepline")));
        server.route("/uhome/users/([^/]+)/electric/get", (path, body, ex) -> electric(path.group(1), body.getAsJsonObject("get_electric")));
        server.route("/commonapp/users/([^/]+)/feedback", (path, body, ex) -> feedback(path.group(1), body.getAsJsonObject("feedback")));
    }

    /** Adds a custom curve of the user (the app has no call that makes one). */
    public synchronized void addCustomCurve(String userId, String curveId, String name) {
        customOf(userId).put(curveId, name);
    }

    /** The curves a user may run: the system curves, then the user's own. */
    public synchronized JsonArray curves(String userId) {
        JsonArray all = curves(systemCurves);
        all.addAll(curves(customOf(userId)));
        return all;
    }

    /** The curve the device runs for the user, or null. */
    public synchronized String runningCurve(String userId, String mac) {
        return running.get(userId + "|" + mac);
    }

    /** The feedback texts the user sent, oldest first. */
    public synchronized List<String> feedback(String userId) {
        List<String> texts = feedback.get(userId);
        return texts == null ? new ArrayList<String>() : new ArrayList<String>(texts);
    }

    private Map<String, String> customOf(String userId) {
        Map<String, String> curves = customCurves.get(userId);
        if (curves == null) {
            curves = new LinkedHashMap<String, String>();
            customCurves.put(userId, curves);
        }
        return curves;
    }

    private static JsonArray curves(Map<String, String> curves) {
        JsonArray array = new JsonArray();
        for (Map.Entry<String, String> e : curves.entrySet()) {
            JsonObject curve = new JsonObject();
            curve.addProperty("id", e.getKey());
            curve.addProperty("name", e.getValue());
            array.add(curve);
        }
        return array;
    }

    private boolean isBound(String userId, JsonObject request) {
        return server.devices.device(userId, UserApi.text(request, "mac")) != null;
    }

    private synchronized JsonObject list(String userId, JsonObject request) {
        if (!isBound(userId, request)) {
            return CloudServer.result("get_uaircon_sleep_curve_result", new JsonObject(), "ERROR_DEV_NULL", "device not bound");
        }
        JsonObject system = new JsonObject();
        system.add("curve", curves(systemCurves));
        JsonObject custom = new JsonObject();
        custom.add("curve", curves(customOf(userId)));
        JsonObject inner = new JsonObject();
        inner.add("system_sleep_curve_list", system);
        inner.add("custom_sleep_curve_list", custom);
        return CloudServer.result("get_uaircon_sleep_curve_result", inner, "ERROR_OK", "");
    }

    private synchronized JsonObject execute(String userId, JsonObject request) {
        String curveId = UserApi.text(request, "curveId");
        if (!isBound(userId, request)) {
            return CloudServer.result("exec_sleepline_result", new JsonObject(), "ERROR_DEV_NULL", "device not bound");
        }
        if (curveId == null || !(systemCurves.containsKey(curveId) || customOf(userId).containsKey(curveId))) {
            return CloudServer.result("exec_sleepline_result", new JsonObject(), "ERROR_CURVE_NULL", "no curve");
        }
        running.put(userId + "|" + UserApi.text(request, "mac"), curveId);
        return CloudServer.result("exec_sleepline_result", new JsonObject(), "ERROR_OK", "");
    }

    private synchronized JsonObject unexecute(String userId, JsonObject request) {
        String key = userId + "|" + UserApi.text(request, "mac");
        String curveId = UserApi.text(request, "curveId");
        if (curveId == null || !curveId.equals(running.get(key))) {
            return CloudServer.result("unexec_sleepline_result", new JsonObject(), "ERROR_CURVE_NOT_RUNNING", "the device does not run this curve");
        }
        running.remove(key);
        return CloudServer.result("unexec_sleepline_result", new JsonObject(), "ERROR_OK", "");
    }

    /** Daily readings of the last ELECTRIC_DAYS days, each derived from the mac and the date. */
    private synchronized JsonObject electric(String userId, JsonObject request) {
        if (!isBound(userId, request)) {
            return CloudServer.result("get_electric_result", new JsonObject(), "ERROR_DEV_NULL", "device not bound");
        }
        String mac = UserApi.text(request, "mac");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1 - ELECTRIC_DAYS);
        JsonArray group = new JsonArray();
        for (int i = 0; i < ELECTRIC_DAYS; i++) {
            String date = format.format(day.getTime());
            int h = (mac + date).hashCode() * 0x9E3779B1;
            h = (h ^ (h >>> 15)) & 0x7fffffff;
            float time = (h % 121) / 10f;
            JsonObject item = new JsonObject();
            item.addProperty("date", date);
            item.addProperty("time", time);
            item.addProperty("value", Math.round(time * (6 + (h / 121) % 10)) / 10f);
            group.add(item);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject inner = new JsonObject();
        inner.add("group", group);
        return CloudServer.result("get_electric_result", inner, "ERROR_OK", "");
    }

    private synchronized JsonObject feedback(String userId, JsonObject request) {
        String content = UserApi.text(request, "content");
        if (server.users.byId(userId) == null) {
            return CloudServer.retAnswer("22820", "no such user");
        }
        if (content == null || content.trim().isEmpty()) {
            return CloudServer.retAnswer("00002", "content is required");
        }
        List<String> texts = feedback.get(userId);
        if (texts == null) {
            texts = new ArrayList<String>();
            feedback.put(userId, texts);
        }
        texts.add(content);
        return CloudServer.retAnswer("00000", "success");
    }
}
