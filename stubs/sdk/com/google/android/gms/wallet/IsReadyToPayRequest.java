// Stand-in for Google Pay's readiness request (a billing service not served by any registry here).
package com.google.android.gms.wallet;

public class IsReadyToPayRequest {
    final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
