/*
 * Part of the cloud server stand-in: the leave-home and back-home reminder settings and the reminders sent.
 * The settings (the directions, "leave" and/or "back", a user enabled for a device) are set on this
 * object, since no screen of the app sets them; the reminders sent are kept in order of arrival.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReminderApi {

    /** One reminder the app sent: user, device mac and direction. */
    public static class Reminder {
        public String userId;
        public String mac;
        public String status;
    }

    private final Map<String, List<String>> settings = new LinkedHashMap<String, List<String>>();
    private final List<Reminder> sent = new ArrayList<Reminder>();

    ReminderApi(CloudServer server) {
        server.route("/uhome/users/([^/]+)/outgo/status", (path, body, ex) -> status(path.group(1), body.getAsJsonObject("getstatus")));
        server.route("/uhome/users/([^/]+)/outgo/remind", (path, body, ex) -> remind(path.group(1), body.getAsJsonObject("remind")));
    }

    /** Enables the given directions ("leave", "back") of a user's device; none disables both. */
    public synchronized void set(String userId, String mac, String... directions) {
        settings.put(userId + "|" + mac, new ArrayList<String>(Arrays.asList(directions)));
    }

    /** The reminders sent so far. */
    public synchronized List<Reminder> sent() {
        return new ArrayList<Reminder>(sent);
    }

    private synchronized JsonObject status(String userId, JsonObject info) {
        JsonArray directions = new JsonArray();
        List<String> enabled = settings.get(userId + "|" + UserApi.text(info, "mac"));
        if (enabled != null) {
            for (String direction : enabled) {
                directions.add(direction);
            }
        }
        JsonObject status = new JsonObject();
        status.add("string", directions);
        JsonObject inner = new JsonObject();
        inner.add("status", status);
        return CloudServer.result("getstatus_result", inner, "ERROR_OK", "");
    }

    private synchronized JsonObject remind(String userId, JsonObject info) {
        Reminder reminder = new Reminder();
        reminder.userId = userId;
        reminder.mac = UserApi.text(info, "mac");
        reminder.status = UserApi.text(info, "status");
        sent.add(reminder);
        JsonObject answer = new JsonObject();
        answer.addProperty("error", "ERROR_OK");
        answer.addProperty("error_info", "");
        return answer;
    }
}
