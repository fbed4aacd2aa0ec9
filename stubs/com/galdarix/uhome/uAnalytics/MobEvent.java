/*
 * Stand-in for the device maker's analytics events: nothing is sent; the event is logged.
 */
package com.galdarix.uhome.uAnalytics;

import android.content.Context;
import android.util.Log;

public class MobEvent {

    public static void onUserLogout(Context context) {
        Log.i("MobEvent", "user logout");
    }
}
