/*
 * Part of the cloud server stand-in: the users' devices and groups (list, bind, update).
 */
package cloud;

public class DeviceApi {

    private final CloudServer server;

    DeviceApi(CloudServer server) {
        this.server = server;
    }
}
