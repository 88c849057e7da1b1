// Stand-in for the Zopim chat SDK's session API (no chat service here): a started session is only
// remembered.
package com.zopim.android.sdk.api;

import android.app.Activity;

public class ZopimChatApi {
    private static boolean started;

    public static void start(Activity activity) {
        started = true;
    }
}
