// Stand-in for the Zopim chat SDK's transcript setting (not served by any registry here).
package com.zopim.android.sdk.prechat;

public enum EmailTranscript {
    ENABLED, DISABLED
}
