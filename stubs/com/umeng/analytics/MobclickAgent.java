/*
 * Stand-in for the Umeng analytics agent: nothing is sent anywhere; events and page/session
 * calls are written to the Android log (verbose ones only after setDebugMode(true)).
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setSessionContinueMillis(long millis) {
        debug("session continue millis " + millis);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onPageStart(String pageName) {
        debug("page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        debug("page end " + pageName);
    }

    public static void onResume(Context context) {
        debug("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        debug("pause " + context.getClass().getName());
    }

    private static void debug(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
