/*
 * Single callback that a host implements to react to a tap on the wallet shortcut.
 */
package com.selrabex.pay.walletshortcut

interface WalletShortcutFragmentListener {

    fun onWalletShortcutTapped()
}
