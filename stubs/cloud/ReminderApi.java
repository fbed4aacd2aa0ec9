/*
 * Part of the cloud server stand-in: the leave-home and back-home reminder settings and the reminders sent.
 */
package cloud;

public class ReminderApi {

    ReminderApi(CloudServer server) {
    }
}
