// Stand-in for Fabric Crashlytics (not served by any registry here): keeps the context it is started
// with and logs what it is given instead of sending crash reports to an outside service.
package com.crashlytics.android;

import android.content.Context;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    private static final Crashlytics INSTANCE = new Crashlytics();
    private Context context;

    /** Called once by the Application, as the real kit is started there. */
    public static void start(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable throwable) {
        CrashlyticsCore.getInstance().logException(throwable);
    }

    public Context getContext() {
        return context;
    }

    public CrashlyticsCore getCore() {
        return CrashlyticsCore.getInstance();
    }
}
