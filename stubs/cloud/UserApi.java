/*
 * Part of the cloud server stand-in: users (register, sign-in, activation, user info, sign-out)
 * and the device gateway address.
 */
package cloud;

public class UserApi {

    private final CloudServer server;

    UserApi(CloudServer server) {
        this.server = server;
    }
}
