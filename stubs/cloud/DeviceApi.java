/*
 * Part of the cloud server stand-in: the users' devices and groups (bind, update, list). A bound
 * device joins the group it was bound with, or the system group "My Home". It also holds what a
 * test or run posts to it: messages for devices (handed out once to the user who polls for them),
 * sleep curves of devices, and the app release (none until one is set).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceApi {

    public static final String SYSTEM_GROUP_ID = "0";
    public static final String SYSTEM_GROUP_NAME = "My Home";

    /** A group of one user's devices, each device kept as the JSON the app sent. */
    public static class Group {
        public String id;
        public String name;
        public final List<JsonObject> devices = new ArrayList<JsonObject>();
    }

    private final Map<String, Map<String, Group>> groupsByUser = new LinkedHashMap<String, Map<String, Group>>();
    private final Map<String, List<JsonObject>> messagesByMac = new LinkedHashMap<String, List<JsonObject>>();

    /** The latest app release (version and download address); null: none published. */
    public volatile String appVersion, appUrl;

    private final CloudServer server;

    DeviceApi(CloudServer server) {
        this.server = server;
        server.route("/uhome/users/([^/]+)/devices/bind", (path, body, ex) -> bind(path.group(1), body.getAsJsonObject("dev_bind")));
        server.route("/uhome/users/([^/]+)/devices/update", (path, body, ex) -> update(path.group(1), body.getAsJsonObject("upd_devinfo")));
        server.route("/uhome/users/([^/]+)/devices/get", (path, body, ex) -> list(path.group(1)));
        server.route("/uhome/users/([^/]+)/pushmessages/get", (path, body, ex) -> takeMessages(path.group(1), body.getAsJsonObject("get_pushmsg")));
        server.route("/uhome/users/([^/]+)/sleepcurve/select", (path, body, ex) -> sleepSelect(path.group(1), body.getAsJsonObject("sleep_select")));
        server.route("/commonapp/app/version", (path, body, ex) -> {
            JsonObject release = new JsonObject();
            release.addProperty("version", appVersion);
            release.addProperty("url", appUrl);
            return CloudServer.result("get_appversion_result", release, "ERROR_OK", "");
        });
    }

    /** A message from a device (push_type 400 state, 401 with push_code/push_info), kept until polled. */
    public synchronized void postMessage(String mac, int pushType, String pushCode, String pushInfo) {
        JsonObject message = new JsonObject();
        message.addProperty("push_type", pushType);
        message.addProperty("push_code", pushCode);
        message.addProperty("push_info", pushInfo);
        message.addProperty("mac", mac);
        messagesByMac.computeIfAbsent(mac, k -> new ArrayList<JsonObject>()).add(message);
    }

    /** The groups of a user, the system group first. */
    public synchronized List<Group> groups(String userId) {
        return new ArrayList<Group>(groupsOf(userId).values());
    }

    /** The device with this id (mac without separators) among the user's devices, or null. */
    public synchronized JsonObject device(String userId, String deviceId) {
        for (Group group : groupsOf(userId).values()) {
            for (JsonObject device : group.devices) {
                if (deviceId != null && (deviceId.equals(UserApi.text(device, "id")) || deviceId.equals(UserApi.text(device, "mac")))) {
                    return device;
                }
            }
        }
        return null;
    }

    private Map<String, Group> groupsOf(String userId) {
        Map<String, Group> groups = groupsByUser.get(userId);
        if (groups == null) {
            groups = new LinkedHashMap<String, Group>();
            Group system = new Group();
            system.id = SYSTEM_GROUP_ID;
            system.name = SYSTEM_GROUP_NAME;
            groups.put(system.id, system);
            groupsByUser.put(userId, groups);
        }
        return groups;
    }

    private synchronized JsonObject bind(String userId, JsonObject bind) {
        JsonObject classinfo = bind.getAsJsonObject("classinfo");
        String groupId = UserApi.text(classinfo, "id");
        Map<String, Group> groups = groupsOf(userId);
        Group group = groups.get(groupId == null ? SYSTEM_GROUP_ID : groupId);
        if (group == null) {
            group = new Group();
            group.id = groupId;
            group.name = UserApi.text(classinfo, "name");
            groups.put(groupId, group);
        }
        JsonArray devices = bind.getAsJsonObject("deviceinfo").getAsJsonArray("device");
        for (JsonElement element : devices) {
            JsonObject device = element.getAsJsonObject();
            JsonObject old = device(userId, UserApi.text(device, "id"));
            for (Group g : groups.values()) {
                g.devices.remove(old);
            }
            group.devices.add(device);
        }
        return CloudServer.result("dev_bind_result", new JsonObject(), "ERROR_OK", "");
    }

    private synchronized JsonObject list(String userId) {
        JsonArray classinfo = new JsonArray();
        for (Group group : groupsOf(userId).values()) {
            if (!group.devices.isEmpty()) {
                JsonObject g = new JsonObject();
                g.addProperty("id", group.id);
                g.addProperty("name", group.name);
                JsonArray devices = new JsonArray();
                for (JsonObject device : group.devices) {
                    devices.add(device);
                }
                g.add("device", devices);
                classinfo.add(g);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("classinfo", classinfo);
        return CloudServer.result("get_devices_result", answer, "ERROR_OK", "");
    }

    /** The new messages of the asked devices that are the user's; each is handed out once. */
    private synchronized JsonObject takeMessages(String userId, JsonObject request) {
        JsonArray messages = new JsonArray();
        if (request != null && request.has("mac")) {
            for (JsonElement mac : request.getAsJsonArray("mac")) {
                List<JsonObject> held = device(userId, mac.getAsString()) == null ? null : messagesByMac.remove(mac.getAsString());
                if (held != null) {
                    held.forEach(messages::add);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("message", messages);
        return CloudServer.result("get_pushmsg_result", answer, "ERROR_OK", "");
    }

    private synchronized JsonObject sleepSelect(String userId, JsonObject request) {
        String mac = UserApi.text(request, "mac");
        if (device(userId, mac) == null) {
            return CloudServer.result("sleep_select_result", new JsonObject(), "ERROR_DEV_NULL", "device not bound");
        }
        JsonObject answer = new JsonObject();
        answer.add("info", server.life.curves(userId));
        return CloudServer.result("sleep_select_result", answer, "ERROR_OK", "");
    }

    private synchronized JsonObject update(String userId, JsonObject update) {
        JsonObject device = device(userId, UserApi.text(update, "deviceId"));
        if (device == null) {
            return CloudServer.result("upd_devinfo_result", new JsonObject(), "ERROR_DEV_NULL", "device not bound");
        }
        if (update.has("attrs")) {
            device.add("attrs", update.get("attrs"));
        }
        if (update.has("location")) {
            device.add("location", update.get("location"));
        }
        return CloudServer.result("upd_devinfo_result", new JsonObject(), "ERROR_OK", "");
    }
}
