/*
 * Stand-in for the iss base framework's toast helper: one Toast at a time, replaced by the next.
 */
package com.iss.view.common;

import android.content.Context;
import android.widget.Toast;

public class ToastAlone {

    private static Toast toast;

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration, 0);
    }

    public static void showToast(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration, 0);
    }

    public static void showBigToast(Context context, int gravity, int resId, int duration) {
        show(context, context.getString(resId), duration, gravity);
    }

    private static void show(Context context, String text, int duration, int gravity) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
