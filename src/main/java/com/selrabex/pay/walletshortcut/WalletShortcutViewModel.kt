/*
 * Fetches the wallet balance each time onResume is called and publishes it to observers through
 * LiveData as a configuration built by WalletShortcutFragmentConfiguration.wallet. The headline
 * text is resolved once, when the ViewModel is constructed.
 */
package com.selrabex.pay.walletshortcut

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.caldador.R
import br.com.caldador.service.WalletService
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class WalletShortcutViewModel @Inject constructor(private val walletService: WalletService, context: Context) : ViewModel() {

    private var walletCurrentBalanceDisposable: Disposable? = null
    private val configuration = MutableLiveData<WalletShortcutFragmentConfiguration>()
    /**
     * Read once at construction, so every configuration posted during this ViewModel's lifetime
     * reuses this text.
     */
    private val myBalanceText = context.resources.getText(R.string.web_view_wallet_balance_title).toString()

    fun configuration(): LiveData<WalletShortcutFragmentConfiguration> = configuration

    fun onResume() {
        loadBalanceAndUpdateView()
    }

    private fun loadBalanceAndUpdateView() {
        walletService.checkBalance {
            // A null response posts nothing and keeps the previous configuration. postValue hands
            // the update to the main thread, so this callback may run on any thread.
            it?.let { configuration.postValue(WalletShortcutFragmentConfiguration.wallet(myBalanceText, it)) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        walletCurrentBalanceDisposable?.dispose()
    }
}
