// Stand-in for the Zopim chat SDK's account (not served by any registry here).
package com.zopim.android.sdk.model;

public class Account {
    public enum Status {
        ONLINE, OFFLINE, UNKNOWN
    }
}
