/*
 * Checks how the login screen turns a network error into a toast. An error code the app lists
 * shows its own message in the app language, and an unlisted code falls back to the exception's
 * message text.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.exception;

import android.content.Intent;

import com.galdarix.internet.conditioner.haierinternetconditioner2.AppTestBase;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.LoginActivity;
import com.iss.httpclient.core.HaierNetException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class AppExceptionConstTest extends AppTestBase {

    @Test
    public void netErrorToastShowsTheCodesMessageInTheAppLanguage() {
        // The activity is started with the package's launch intent, as a launcher would start it.
        // Calling idle after each error lets the posted toast appear before its text is read.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();

        login.showNetErrorMessage(new HaierNetException("00004", "token expired"));
        idle();
        assertEquals("Session expired", ShadowToast.getTextOfLatestToast());

        login.showNetErrorMessage(new HaierNetException("21050", "unlisted code"));
        idle();
        assertEquals("unlisted code", ShadowToast.getTextOfLatestToast());
    }
}
