/*
 * Part of the cloud server stand-in: the users' weekly timers (list and save). Timers live in
 * memory per user, each kept as the JSON the app sent; a timer saved without an id gets one.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TimerApi {

    private final CloudServer server;
    private final Map<String, List<JsonObject>> timersByUser = new LinkedHashMap<String, List<JsonObject>>();
    private int lastId;

    TimerApi(CloudServer server) {
        this.server = server;
        server.route("/uhome/users/([^/]+)/weektiming/get", (path, body, ex) -> list(path.group(1)));
        server.route("/uhome/users/([^/]+)/weektiming/set", (path, body, ex) -> save(path.group(1), body.getAsJsonObject("set_weektiming")));
    }

    /** The timers of a user, in the order they were first saved. */
    public synchronized List<JsonObject> timers(String userId) {
        List<JsonObject> timers = timersByUser.get(userId);
        if (timers == null) {
            timers = new ArrayList<JsonObject>();
            timersByUser.put(userId, timers);
        }
        return timers;
    }

    private synchronized JsonObject list(String userId) {
        if (server.users.byId(userId) == null) {
            return CloudServer.result("get_weektiming_result", new JsonObject(), "ERROR_USER_INPUT", "no such user");
        }
        JsonArray task = new JsonArray();
        for (JsonObject timer : timers(userId)) {
            task.add(timer);
        }
        JsonObject tasklist = new JsonObject();
        tasklist.add("task", task);
        JsonObject inner = new JsonObject();
        inner.add("tasklist", tasklist);
        return CloudServer.result("get_weektiming_result", inner, "ERROR_OK", "");
    }

    private synchronized JsonObject save(String userId, JsonObject timer) {
        if (server.users.byId(userId) == null) {
            return CloudServer.retAnswer("22820", "no such user");
        }
        String type = UserApi.text(timer, "type");
        String time = UserApi.text(timer, "time");
        if (type == null || type.isEmpty() || time == null || time.isEmpty()) {
            return CloudServer.retAnswer("00002", "type and time are required");
        }
        List<JsonObject> timers = timers(userId);
        String id = UserApi.text(timer, "id");
        if (id == null || id.isEmpty()) {
            timer.addProperty("id", String.valueOf(++lastId));
            timers.add(timer);
            return CloudServer.retAnswer("00000", "success");
        }
        for (int i = 0; i < timers.size(); i++) {
            if (id.equals(UserApi.text(timers.get(i), "id"))) {
                timers.set(i, timer);
                return CloudServer.retAnswer("00000", "success");
            }
        }
        return CloudServer.retAnswer("00002", "no such timer");
    }
}
