/*
 * Part of the cloud server stand-in: the air statistics of the users' devices and the report page visits.
 */
package cloud;

public class StatisticsApi {

    StatisticsApi(CloudServer server) {
    }
}
