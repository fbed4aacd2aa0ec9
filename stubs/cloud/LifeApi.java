/*
 * Part of the cloud server stand-in: sleep curves, electricity readings and feedback.
 */
package cloud;

public class LifeApi {

    LifeApi(CloudServer server) {
    }
}
