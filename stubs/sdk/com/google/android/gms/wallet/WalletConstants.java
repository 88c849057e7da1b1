// Stand-in for Google Pay's constants (a billing service not served by any registry here).
package com.google.android.gms.wallet;

public class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;
}
