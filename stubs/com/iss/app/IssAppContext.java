/*
 * Stand-in for the iss base framework's application class: an Application that has its own
 * content providers up before the app's start-up work uses them.
 */
package com.iss.app;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

public class IssAppContext extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    ContentProviderClient client = getContentResolver().acquireContentProviderClient(provider.authority);
                    if (client != null) {
                        client.release();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
