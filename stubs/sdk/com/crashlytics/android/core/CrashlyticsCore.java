// Stand-in for Fabric Crashlytics' core (not served by any registry here): logs exceptions and keeps
// the user it is told about.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {
    private static final String TAG = "Crashlytics";
    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();
    private String userName;
    private String userEmail;

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public void logException(Throwable throwable) {
        Log.e(TAG, "user " + userName + " <" + userEmail + ">", throwable);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
