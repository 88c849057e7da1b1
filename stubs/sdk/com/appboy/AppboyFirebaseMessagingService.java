// Stand-in for the Appboy (Braze) push handler (not served by any registry here): a push message whose
// data marks it as the analytics service's own ("_ab") is taken and kept here instead of being shown.
package com.appboy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public class AppboyFirebaseMessagingService {
    static final String MARKER_KEY = "_ab";
    private static final List<RemoteMessage> handled = new ArrayList<>();

    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        if (remoteMessage == null || !"true".equals(remoteMessage.getData().get(MARKER_KEY))) {
            return false;
        }
        handled.add(remoteMessage);
        return true;
    }

}
