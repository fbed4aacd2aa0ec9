package com.galdarix.internet.conditioner.haierinternetconditioner2;

import android.app.Application;

import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.CloudServer;

/**
 * Starts the app as a phone would: the cloud server stand-in, then the Application from the
 * manifest. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        CloudServer server = CloudServer.start(0);
        System.setProperty("server.address", server.address());
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(HaierAirDBProvider.class);
        System.out.println("started " + app.getClass().getName() + ", cloud server at " + server.address());
        server.stop();
    }
}
