// Stand-in for Google Pay (play-services-wallet, a billing service not served by any registry here):
// hands out a payments client that answers unpaid.
package com.google.android.gms.wallet;

import android.app.Activity;

public class Wallet {

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient(options.environment);
    }

    public static class WalletOptions {
        final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static class Builder {
            private int environment = WalletConstants.ENVIRONMENT_TEST;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
