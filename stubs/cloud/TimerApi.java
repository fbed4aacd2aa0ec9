/*
 * Part of the cloud server stand-in: the users' weekly timers (list and save).
 */
package cloud;

public class TimerApi {

    TimerApi(CloudServer server) {
    }
}
