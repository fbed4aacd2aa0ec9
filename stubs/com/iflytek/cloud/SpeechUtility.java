/*
 * Stand-in for the iFlytek speech SDK's set-up call: there is no speech service here, so
 * creating the utility only logs the parameters it was given.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        Log.i("SpeechUtility", "createUtility " + params);
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
