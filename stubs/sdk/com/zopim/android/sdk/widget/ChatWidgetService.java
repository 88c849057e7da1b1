// Stand-in for the Zopim chat SDK's floating widget (no chat service here): there is no widget to show.
package com.zopim.android.sdk.widget;

public class ChatWidgetService {
    private static boolean disabled;

    public static void disable() {
        disabled = true;
    }
}
