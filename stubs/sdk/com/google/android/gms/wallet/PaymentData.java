// Stand-in for Google Pay's payment data (a billing service not served by any registry here): read
// from a result intent, where the stand-in never puts any.
package com.google.android.gms.wallet;

import android.content.Intent;

public class PaymentData {
    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent intent) {
        String json = intent.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
