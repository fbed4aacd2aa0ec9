/*
 * Runs app start-up end to end so the result can be looked at. It starts a local cloud server,
 * points the app at it, launches the activity the manifest names for the launcher, drains the main
 * looper, and saves a picture of the window.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cloud.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would: the cloud server stand-in, the
 * Application from the manifest, then the launcher activity; writes target/start.png. Run by the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CloudServer server = CloudServer.start(0);
        System.setProperty("server.address", server.address());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class is loaded by the name in the launcher intent, so this follows
        // whatever the manifest declares.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The looper is drained so work posted during start-up appears in the picture.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity, "target/start.png");
        System.out.println("started " + activity.getClass().getName() + ", cloud server at " + server.address()
                + ", screenshot target/start.png");
        // The server is stopped here because this test, unlike AppTestBase, owns its server.
        server.stop();
    }

    public static void screenshot(Activity activity, String file) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
