/*
 * Before each test, makes sure one local cloud server is running and publishes its address in the
 * server.address system property for the app to read. It also offers helpers to drain the main
 * looper, poll for results posted from other threads, and fetch pages over HTTP.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import cloud.CloudServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the cloud server stand-in on 127.0.0.1 (one per test JVM; tests use their
 * own accounts).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The field is static so the server outlives single tests; it starts on the first test and is
     * never stopped here.
     */
    protected static CloudServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            // The address is read back through address() rather than fixed, so tests do not depend
            // on a chosen port.
            server = CloudServer.start(0);
        }
        System.setProperty("server.address", server.address());
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (worker threads post their results), or fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give the 10 s limit; the looper is drained before each
        // check so posted results are applied first.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** Opens a URL as a browser would, posting the form fields when given; returns the page. */
    protected static String browse(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            // Enabling output makes HttpURLConnection send a POST; without a form the request
            // stays a GET.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole body a single token; an empty body makes next
            // throw.
            return in.useDelimiter("\\A").next();
        }
    }
}
