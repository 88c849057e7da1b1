/*
 * Host callbacks for taps on the shortcut's balance and add-balance areas.
 */
package com.selrabex.pay.walletshortcut

interface WalletShortcut2FragmentListener {
  fun onMyBalanceTapped()
  fun onAddBalanceTapped(isUserBalancePositive: Boolean, isGooglePayReady: Boolean)
}
