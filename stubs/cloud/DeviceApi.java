/*
 * Part of the cloud server stand-in: the users' devices and groups (bind, update, list). A bound
 * device joins the group it was bound with, or the system group "My Home".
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

    DeviceApi(CloudServer server) {
        server.route("/uhome/users/([^/]+)/devices/bind", (path, body, ex) -> bind(path.group(1), body.getAsJsonObject("dev_bind")));
        server.route("/uhome/users/([^/]+)/devices/update", (path, body, ex) -> update(path.group(1), body.getAsJsonObject("upd_devinfo")));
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
