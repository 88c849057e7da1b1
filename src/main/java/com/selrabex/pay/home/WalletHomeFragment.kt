/*
 * Builds the wallet home screen from the current balance and sends every tap to a web view. The
 * fragment asks WalletHomeViewModel for the balance on each resume. On each SUCCESS emission it
 * first derives the negative-balance and blocked flags in setUpUi, then renders the transfer,
 * top-up and bills cards and the bottom shortcuts from that same balance. Those two flags, plus
 * the Google Pay readiness checked in onCreate, are shared fragment state that the cards' enabled
 * state, the warning card's click handler and the disabled-card dialog read later. Every
 * navigation goes through openGrowPayWebView, which appends a googlePayReady query parameter
 * before handing the URL to WebViewService.
 */
package com.selrabex.pay.home

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.caldador.R
import br.com.caldador.databinding.FragmentWalletHomeBinding
import br.com.caldador.model.enum_.CountryCode
import br.com.caldador.service.WebViewService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.ui.ImageWithTitleComponent
import br.com.caldador.ui.ImageWithTitleState
import br.com.caldador.ui.WalletCardComponent
import br.com.caldador.ui.WalletCardItemData
import br.com.caldador.ui.WalletCardState
import br.com.caldador.ui.activities.webview.QueryParameterURLTransformer
import br.com.caldador.ui.activities.webview.URLRequestTransformer
import com.google.android.gms.wallet.PaymentsClient
import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.models.pay.wallet.CurrentBalance
import com.selrabex.pay.googlepay.GooglePayUtil
import com.selrabex.viewmodel.Resource
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Implements WalletProductClickListener so each card can be given this fragment as its product
 * listener; a tapped product's url and params arrive in onProductSelected.
 */
class WalletHomeFragment : Fragment(), WalletCardComponent.WalletProductClickListener {

    private lateinit var walletHomeViewModel: WalletHomeViewModel
    private lateinit var binding: FragmentWalletHomeBinding
    /**
     * Set in onCreate from a string resource and used as the title for the add-money, refill and
     * warning-card web views; it is lateinit, so reading it before onCreate throws.
     */
    private lateinit var webViewTitle: String
    /**
     * Recomputed in setUpUi on each successful load; it stays false until the first one, so before
     * then the cards, warning card and dialog treat the balance as not negative.
     */
    private var isBalanceNegative = false

    /**
     * Written only from the checkForGooglePay callback in onCreate; until that callback runs,
     * every web view opens with googlePayReady=false.
     */
    private var isGooglePayReady = false
    private lateinit var paymentsClient: PaymentsClient

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var webViewService: WebViewService
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * A single instance is handed to all three cards, so every disabled card leads to the same
     * dialog.
     */
    private val cardDisabledClickListener = CardDisabledClickListener()
    /**
     * Passed only to the top-up card, the one card whose state sets cardExpandedClickListener, so
     * only its expansion is logged.
     */
    private val cardExpandedClickListener = object: WalletCardComponent.WalletCardExpandedClickListener {

        override fun onCardExpanded() {
            analytics.logSegmentWalletCardExpanded()
        }
    }

    /**
     * True only when every out-via flag in enabledFeatures is off; see setUpUi.
     */
    private var isUserBlocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because the next statement reads viewModelFactory, a
        // lateinit field that injection fills.
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation
        // while the fragment lives.
        walletHomeViewModel = ViewModelProviders.of(this, viewModelFactory).get(WalletHomeViewModel::class.java)
        webViewTitle = getString(R.string.web_view_wallet_title)

        // The readiness check runs once per fragment creation; nothing here queries it again
        // later.
        paymentsClient = GooglePayUtil.createPaymentsClient(requireActivity())
        GooglePayUtil.checkForGooglePay(paymentsClient) { ready ->
            isGooglePayReady = ready
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentWalletHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is set up here because it is bound to viewLifecycleOwner and its handlers
        // call requireView, and both need the view created above.
        setUpObserver()
        setUpClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the balance every time the screen resumes, so the cards are rebuilt from fresh
        // data after returning from a web view.
        walletHomeViewModel.getCurrentBalance()
    }

    /**
     * Each key/value pair becomes one QueryParameterURLTransformer, in list order; a null list
     * adds none, and openGrowPayWebView still appends googlePayReady. Example: params [serviceId
     * to 7, productId to 3] give two query parameters plus googlePayReady.
     */
    override fun onProductSelected(url: String, params: List<Pair<String, String>>?) {
        val urlRequestTransformers = arrayListOf<URLRequestTransformer>()
        params?.forEach { parameter ->
            urlRequestTransformers.add(QueryParameterURLTransformer(parameter.first, parameter.second))
        }
        openGrowPayWebView(url = url, requestTransformers = urlRequestTransformers)
    }

    private fun setUpObserver() {
        // A null resource, or any status other than LOADING and SUCCESS, falls into the empty else
        // branch and leaves whatever the screen last showed in place.
        walletHomeViewModel.currentBalanceLiveData.observe(viewLifecycleOwner, Observer<Resource<CurrentBalance>> { resource ->
            when (resource?.status) {
                ResourceState.LOADING -> {
                    // While loading, the whole content group is hidden and only the progress bar
                    // shows.
                    requireView().findViewById<Group>(R.id.content).visibility = View.GONE
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }
                ResourceState.SUCCESS -> {
                    requireView().findViewById<Group>(R.id.content).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    // The data-binding variable is set even when data is null; the setup calls
                    // below run only for non-null data.
                    binding.currentBalance = resource.data
                    resource.data?.let { currentBalance ->
                        setUpUi(currentBalance)
                        setupTransferMoney(currentBalance)
                        setupCellPhoneAndTopUps(currentBalance)
                        setupServicesAndBills(currentBalance)
                        setUpBottomOptions()
                    }
                }
                else -> {}
            }
        })
    }

    private fun setUpUi(currentBalance: CurrentBalance) {
        // Zero counts as not negative; only a balance below zero turns on the warning.
        isBalanceNegative = currentBalance.balance < 0
        // Blocked only when all nine out-via flags are false; a single enabled flag, say
        // outViaDonation, is enough to clear it.
        isUserBlocked = !currentBalance.enabledFeatures.outViaBill &&
                !currentBalance.enabledFeatures.outViaSale &&
                !currentBalance.enabledFeatures.outViaTed &&
                !currentBalance.enabledFeatures.outViaSpei &&
                !currentBalance.enabledFeatures.outViaTransfer &&
                !currentBalance.enabledFeatures.outViaCellPhoneTopUp &&
                !currentBalance.enabledFeatures.outViaTransportCardTopUp &&
                !currentBalance.enabledFeatures.outViaDonation &&
                !currentBalance.enabledFeatures.outViaServices

        // The three ifs run in order and can overlap. Example: a negative, blocked user gets the
        // group and the card shown, then the blocked branch hides the warning title, so the title
        // ends up hidden.
        if (isBalanceNegative) {
            requireView().findViewById<Group>(R.id.groupWarningCardView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewWarningTitle).visibility = View.VISIBLE
        }

        if (isUserBlocked) {
            requireView().findViewById<CardView>(R.id.warningCardView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewWarningTitle).visibility = View.GONE
        }

        // Only when neither flag is set are all three warning views hidden, clearing a warning
        // left over from an earlier load.
        if (!isBalanceNegative && !isUserBlocked) {
            requireView().findViewById<Group>(R.id.groupWarningCardView).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.warningCardView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textViewWarningTitle).visibility = View.GONE
        }

        // The auto-refill entry depends only on the stored experiment flag, not on the balance.
        requireView().findViewById<Group>(R.id.groupAutoRefillContainer).visibility =
                if (userPreferences.isUserPartOfWalletAutoRefillExperiment()) View.VISIBLE else View.GONE
    }

    /**
     * The whole card is hidden when outViaTransfer is off, even if SPEI or TED is on; otherwise
     * the QR transfer item always comes first.
     */
    private fun setupTransferMoney(currentBalance: CurrentBalance) {
        val isOutViaTransferEnabled = currentBalance.enabledFeatures.outViaTransfer
        if (!isOutViaTransferEnabled) {
            requireView().findViewById<WalletCardComponent>(R.id.walletCardTransfer).setVisibilityX(View.GONE)
            return
        }
        val itemsList = mutableListOf<WalletCardItemData>()
        if (isOutViaTransferEnabled) {
            itemsList.add(WalletCardItemData(
                    state = ImageWithTitleState(imageResourceId = R.drawable.vd_ic_wallet_home_transfer_qr, title = getString(R.string.wallet_home_transfer_qr)),
                    url = "https://wallet.example/transfer?view=outViaTransfer"
            ))
        }

        // The bank item's label follows the city's country: the SPEI string for MX, the TED string
        // for BR and a generic bank string elsewhere.
        val transferBankString = when (currentBalance.city.countryId) {
            CountryCode.MX.countryId -> getString(R.string.wallet_home_spei_transfer)
            CountryCode.BR.countryId -> getString(R.string.wallet_home_ted_transfer)
            else -> getString(R.string.wallet_home_transfer_bank)
        }
        val transferMoneyString: String
        val imageWithTitleState = ImageWithTitleState(imageResourceId = R.drawable.vd_ic_wallet_home_transfer_bank, title = transferBankString)
        val itemData: WalletCardItemData
        // For MX and BR the bank item is added only if outViaSpei or outViaTed, respectively, is
        // on, and the card gets the transfer-money title; any other country gets only the QR item
        // under the transfer-credits title. Example: BR with outViaTed off gives one item titled
        // with the transfer-money string.
        when {
            currentBalance.city.countryId == CountryCode.MX.countryId -> {
                itemData = WalletCardItemData(
                        state = imageWithTitleState,
                        url = "https://wallet.example/transfer/spei"
                )
                transferMoneyString = getString(R.string.wallet_home_transfer_money)
                if (currentBalance.enabledFeatures.outViaSpei) {
                    itemsList.add(itemData)
                }
            }
            currentBalance.city.countryId == CountryCode.BR.countryId -> {
                itemData = WalletCardItemData(
                        state = imageWithTitleState,
                        url = "https://wallet.example/transfer/ted"
                )
                transferMoneyString = getString(R.string.wallet_home_transfer_money)
                if (currentBalance.enabledFeatures.outViaTed) {
                    itemsList.add(itemData)
                }
            }
            else -> {
                transferMoneyString = getString(R.string.wallet_home_transfer_credits)
            }
        }

        // isEnabled combines both flags from setUpUi, and cardDisabledClickListener is passed
        // alongside for the disabled case.
        val state = WalletCardState(
                title = transferMoneyString,
                collapsible = false,
                itemsStates = itemsList,
                walletProductClickListener = this,
                cardDisabledClickListener = cardDisabledClickListener,
                isEnabled = !isBalanceNegative && !isUserBlocked
        )
        // Visibility is set back to visible explicitly because an earlier load may have hidden
        // this card.
        requireView().findViewById<WalletCardComponent>(R.id.walletCardTransfer).setVisibilityX(View.VISIBLE)
        requireView().findViewById<WalletCardComponent>(R.id.walletCardTransfer).render(state)
    }

    private fun setupCellPhoneAndTopUps(currentBalance: CurrentBalance) {
        // A null payServices list and a list with no cellphone group both hide the card, so a card
        // from a previous load does not linger.
        if (currentBalance.payServices == null) {
            requireView().findViewById<WalletCardComponent>(R.id.walletCardTopUpAndPlans).setVisibilityX(View.GONE)
            return
        }

        // The group name is lower-cased before comparing, so Cellphone or CELLPHONE also match;
        // find keeps only the first matching group.
        val cellphoneServices = currentBalance.payServices?.find { it.serviceGroup.toLowerCase() == "cellphone" }
        if (cellphoneServices == null) {
            requireView().findViewById<WalletCardComponent>(R.id.walletCardTopUpAndPlans).setVisibilityX(View.GONE)
            return
        }
        val itemList = mutableListOf<WalletCardItemData>()
        // One item per product in the group, each carrying the group's serviceId and the product's
        // productId as params, in that order.
        cellphoneServices.products.forEach { product ->
            itemList.add(WalletCardItemData(
                    state = ImageWithTitleState(imageUrl = product.payProduct.logoUrl, title = product.payProduct.name),
                    url = "https://wallet.example/cellphone/topup?view=outViaCellPhoneTopUp",
                    params = listOf("serviceId" to cellphoneServices.serviceId, "productId" to product.payProduct.productId)
            ))
        }

        // Unlike the other two cards, this one is collapsible and gets the expand listener.
        val state = WalletCardState(
                title = getString(R.string.wallet_home_top_ups_and_plans),
                collapsible = true,
                itemsStates = itemList,
                walletProductClickListener = this,
                cardDisabledClickListener = cardDisabledClickListener,
                isEnabled = !isBalanceNegative && !isUserBlocked,
                cardExpandedClickListener = cardExpandedClickListener
        )
        requireView().findViewById<WalletCardComponent>(R.id.walletCardTopUpAndPlans).setVisibilityX(View.VISIBLE)
        requireView().findViewById<WalletCardComponent>(R.id.walletCardTopUpAndPlans).render(state)
    }

    private fun setupServicesAndBills(currentBalance: CurrentBalance) {
        if (currentBalance.payServices == null) {
            requireView().findViewById<WalletCardComponent>(R.id.walletCardBills).setVisibilityX(View.GONE)
            return
        }

        // Keeps every group whose lower-cased name is services, unlike the cellphone card, which
        // takes only the first match; an empty result hides the card just as a null list does.
        val servicesList = currentBalance.payServices?.filter { it.serviceGroup.toLowerCase() == "services" }
        if (servicesList.isNullOrEmpty()) {
            requireView().findViewById<WalletCardComponent>(R.id.walletCardBills).setVisibilityX(View.GONE)
            return
        }

        val itemList = mutableListOf<WalletCardItemData>()
        servicesList.forEach { service ->
            // Local drawable name is derived from the icon file name, without the brand suffix and extension
            val serviceIconName = Uri.parse(service.iconUrl).lastPathSegment
                    ?.replace("_" + "Yellow".toLowerCase(), "")
                    ?.replace(".png", "")

            // Example: an icon URL ending in water_yellow.png gives water_yellow.png, then water,
            // so the lookup is vd_ic_wallet_home_service_water. A URL with no path leaves
            // serviceIconName null, and the template then produces a name ending in null.
            val serviceIconResourceName = "vd_ic_wallet_home_service_$serviceIconName"
            // getIdentifier returns 0 when no drawable with that name is packaged, which the check
            // below relies on.
            val iconResourceId = resources.getIdentifier(serviceIconResourceName, "drawable", requireContext().packageName)

            // A bundled drawable is preferred; otherwise the item falls back to loading the remote
            // icon URL.
            val imageWithTitleState = if (iconResourceId > 0) {
                ImageWithTitleState(imageResourceId = iconResourceId, title = service.name)
            } else {
                ImageWithTitleState(imageUrl = service.iconUrl, title = service.name)
            }

            itemList.add(
                    WalletCardItemData(
                            state = imageWithTitleState,
                            url = "https://wallet.example/bill?view=outViaBill",
                            params = listOf("serviceId" to service.serviceId)
                    )
            )
        }

        val state = WalletCardState(
                title = getString(R.string.wallet_home_services_and_bills),
                collapsible = false,
                itemsStates = itemList,
                walletProductClickListener = this,
                cardDisabledClickListener = cardDisabledClickListener,
                isEnabled = !isBalanceNegative && !isUserBlocked
        )
        requireView().findViewById<WalletCardComponent>(R.id.walletCardBills).setVisibilityX(View.VISIBLE)
        requireView().findViewById<WalletCardComponent>(R.id.walletCardBills).render(state)
    }

    /**
     * Runs on every successful load; setOnClickListener replaces the earlier listeners rather than
     * adding to them.
     */
    private fun setUpBottomOptions() {
        val imageWithTitleTransactionHistory = ImageWithTitleState(
                imageResourceId = R.drawable.vd_ic_wallet_home_transaction_history,
                title = getString(R.string.wallet_home_transaction_history),
                imageSizeResId = R.dimen.wallet_home_bottom_section_icon_size)
        requireView().findViewById<ImageWithTitleComponent>(R.id.componentTransactionHistory).render(imageWithTitleTransactionHistory)
        requireView().findViewById<ImageWithTitleComponent>(R.id.componentTransactionHistory).setOnClickListener {
            // Only the history and help-center shortcuts log analytics; the refund shortcut opens
            // its page without an event.
            openGrowPayWebView(url = "https://wallet.example/history")
            analytics.logSegmentTransactionHistoryOpenedFromHome()
        }

        val imageWithTitleRefundRequest = ImageWithTitleState(
                imageResourceId = R.drawable.vd_ic_wallet_home_request_refund,
                title = getString(R.string.wallet_home_request_a_refund),
                imageSizeResId = R.dimen.wallet_home_bottom_section_icon_size)
        requireView().findViewById<ImageWithTitleComponent>(R.id.componentRefundRequest).render(imageWithTitleRefundRequest)
        requireView().findViewById<ImageWithTitleComponent>(R.id.componentRefundRequest).setOnClickListener {
            openGrowPayWebView(url = "https://wallet.example/refund")
        }

        val imageWithTitleHelpCenter = ImageWithTitleState(
                imageResourceId = R.drawable.vd_ic_wallet_home_help_center_bg,
                title = getString(R.string.wallet_home_access_the_help_center),
                imageSizeResId = R.dimen.wallet_home_bottom_section_icon_size)
        requireView().findViewById<ImageWithTitleComponent>(R.id.componentHelpCenter).render(imageWithTitleHelpCenter)
        requireView().findViewById<ImageWithTitleComponent>(R.id.componentHelpCenter).setOnClickListener {
            openGrowPayWebView(url = "https://helpcenter.example/wallet/how_to?brand=Example")
            analytics.logSegmentHelpCenterOpenedFromHome()
        }
    }

    private fun setUpClickListeners() {
        // Add balance, auto refill and the warning card each pass their own source value
        // (home_add_balance, home or home_card), which ends up ahead of googlePayReady.
        binding.buttonAddBalance.setOnClickListener {
            val requestTransformers = arrayListOf<URLRequestTransformer>(QueryParameterURLTransformer("source", "home_add_balance"))
            openGrowPayWebView(url = "https://wallet.example/add-money", title = webViewTitle, requestTransformers = requestTransformers)
        }

        binding.constraintLayoutAutoRefillContainer.setOnClickListener {
            val requestTransformers = arrayListOf<URLRequestTransformer>(QueryParameterURLTransformer("source", "home"))
            openGrowPayWebView(url = "https://wallet.example/refill", title = webViewTitle, requestTransformers = requestTransformers)
        }

        // The destination and the logged type are chosen separately. Example: a user who is both
        // negative and blocked is sent to add money because isBalanceNegative is checked first,
        // yet the event is logged as blocked_account because isUserBlocked decides that value.
        binding.warningCardView.setOnClickListener {
            if (isBalanceNegative) {
                val requestTransformers = arrayListOf<URLRequestTransformer>(QueryParameterURLTransformer("source", "home_card"))
                openGrowPayWebView(url = "https://wallet.example/add-money", title = webViewTitle, requestTransformers = requestTransformers)
            } else {
                val requestTransformers = arrayListOf<URLRequestTransformer>(QueryParameterURLTransformer("source", "home"))
                openGrowPayWebView(url = "https://helpcenter.example/wallet/how_to?brand=Example", title = getString(R.string.web_view_help_center_title), requestTransformers = requestTransformers)
            }
            val errorCardType = if (isUserBlocked) "blocked_account" else "negative_balance"
            analytics.logSegmentErrorCardTapped(errorCardType)
        }
    }

    /**
     * Every navigation on this screen goes through here. The default list is created fresh on each
     * call, so the add below never builds up across calls.
     */
    internal fun openGrowPayWebView(url: String, title: String = "", requestTransformers: ArrayList<URLRequestTransformer> = arrayListOf()) {
        // Appended after any parameters the caller supplied; it adds to the caller's own list.
        requestTransformers.add(QueryParameterURLTransformer("googlePayReady", isGooglePayReady.toString()))
        webViewService.open(url = url, title = title, requestTransformers = requestTransformers)
    }

    /**
     * An inner class, so it reads the fragment's current isBalanceNegative and its resources at
     * the moment of the tap.
     */
    private inner class CardDisabledClickListener : WalletCardComponent.WalletCardDisabledClickListener {
        override fun onCardDisabledClicked() {
            val message = getString(R.string.wallet_home_your_balance_is_negative_message)
            val titleMessage = getString(R.string.wallet_home_your_blocked)

            // A negative balance takes precedence: a user who is both negative and blocked sees
            // the balance message and the fill-up button.
            val alertTitle = if (isBalanceNegative) message else titleMessage
            val alertPositiveButton = if (isBalanceNegative) getString(R.string.wallet_home_fill_up) else getString(R.string.wallet_home_contact_support)

            // The dialog is not cancelable, so back or an outside tap does not dismiss it; the
            // user has to choose cancel or the positive action.
            val alertDialog =
                    AlertDialog.Builder(requireContext())
                            .setMessage(alertTitle)
                            .setCancelable(false)
                            .setNegativeButton(R.string.common_alert_action_cancel, object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    dialog.dismiss()
                                }
                            })
                            .setPositiveButton(alertPositiveButton, object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    // isBalanceNegative is read again when the button is pressed,
                                    // routing to add money with source home_add_balance, or to the
                                    // help center with source home, as the warning card does.
                                    if (isBalanceNegative) {
                                        val requestTransformers = arrayListOf<URLRequestTransformer>(QueryParameterURLTransformer("source", "home_add_balance"))
                                        openGrowPayWebView(url = "https://wallet.example/add-money", title = webViewTitle, requestTransformers = requestTransformers)
                                    } else {
                                        val requestTransformers = arrayListOf<URLRequestTransformer>(QueryParameterURLTransformer("source", "home"))
                                        openGrowPayWebView(url = "https://helpcenter.example/wallet/how_to?brand=Example", title = getString(R.string.web_view_help_center_title), requestTransformers = requestTransformers)
                                    }
                                    dialog.dismiss()
                                }
                            })
                            .create()
            alertDialog.show()
        }
    }
}
