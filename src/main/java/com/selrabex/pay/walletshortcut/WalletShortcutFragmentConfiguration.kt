package com.selrabex.pay.walletshortcut

import android.graphics.Typeface
import br.com.caldador.R
import br.com.caldador.application.utils.Formatter
import br.com.caldador.ui.AttributedText
import br.com.caldador.ui.headline
import br.com.caldador.ui.subtitle
import br.com.caldador.ui.title
import com.selrabex.models.currency.MonetaryAmount
import com.selrabex.models.responses.CheckBalanceResponse
import java.math.BigDecimal

/** A configuration wrapper related to the WalletShortcutFragment UI */
data class WalletShortcutFragmentConfiguration(
    val headline: AttributedText?,
    val title: AttributedText?,
    val monetaryAmount: MonetaryAmount? = null,
    val isNewUser: Boolean? = null
) {

    /**
     * default splits the localized title on spaces: first word becomes the headline, last word the
     * title, both upper-cased. "My Wallet" gives "MY" / "WALLET"; a single word appears in both.
     */
    companion object {

        /** Builds a [WalletShortcutFragmentConfiguration] for default configurations
         *
         * @param myWalletText User's localized title
         * @return Configuration wrapper as [WalletShortcutFragmentConfiguration]
         */
        fun default(myWalletText: String) = WalletShortcutFragmentConfiguration(
            headline = myWalletText.split(" ").first().toUpperCase().subtitle(typeface = Typeface.DEFAULT_BOLD, color = R.color.actionTitle),
            title = myWalletText.split(" ").last().toUpperCase().subtitle(typeface = Typeface.DEFAULT_BOLD, color = R.color.actionTitle)
        )

        /** Builds a [WalletShortcutFragmentConfiguration] from a [CheckBalanceResponse]
         *
         * @param myBalanceText User's localized title
         * @param balanceResponse User's balance response as [CheckBalanceResponse]
         * @return Configuration wrapper as [WalletShortcutFragmentConfiguration]
         */
        fun wallet(myBalanceText: String, balanceResponse: CheckBalanceResponse): WalletShortcutFragmentConfiguration {

            // A null formattedBalance throws NullPointerException at the `!!` below.
            val monetaryAmount = balanceResponse.formattedBalance

            // A negative amount shows red. A null amount compares as 0, so it shows black like
            // zero or positive balances. isNewUser is always true here.
            return WalletShortcutFragmentConfiguration(headline = myBalanceText.toUpperCase().headline(),
                title = Formatter.formatCurrency(monetaryAmount!!).title(
                    color = if ((monetaryAmount.amount?.compareTo(BigDecimal.ZERO) ?: 0) < 0) R.color.red else R.color.black),
                monetaryAmount = monetaryAmount,
                isNewUser = true)
        }
    }
}
