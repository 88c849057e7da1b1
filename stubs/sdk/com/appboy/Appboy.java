// Stand-in for the Appboy (Braze) analytics SDK (not served by any registry here): holds the current
// user and the events and push tokens it is given, and logs them, instead of sending them out.
package com.appboy;

import android.content.Context;
import android.util.Log;

import com.appboy.models.outgoing.AppboyProperties;

import java.util.ArrayList;
import java.util.List;

public class Appboy {
    private static final String TAG = "Appboy";
    private static Appboy instance;
    private AppboyUser currentUser = new AppboyUser(null);
    private final List<String> customEvents = new ArrayList<>();
    private String pushToken;

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public void changeUser(String userId) {
        if (!userId.equals(currentUser.getUserId())) {
            currentUser = new AppboyUser(userId);
        }
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }

    public void logCustomEvent(String eventName, AppboyProperties properties) {
        customEvents.add(eventName);
        Log.d(TAG, eventName + " " + properties);
    }


    public void registerAppboyPushMessages(String token) {
        pushToken = token;
    }

}
