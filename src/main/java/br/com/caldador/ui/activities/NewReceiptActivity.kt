/*
 * Shows a trip receipt parsed from JSON passed in the launching intent and logs analytics when it
 * is displayed. When the receipt comes from a running trip and the user is in the wallet
 * auto-refill experiment, the screen first fetches the wallet balance through the view model. Only
 * after a non-loading result does it build the presenter and decide whether to show the
 * outstanding-balance banner. Otherwise the presenter is built at once. The presenter gets the map
 * fragment and the receiptContent listener, and render forwards content configurations to that
 * view.
 */
package br.com.caldador.ui.activities

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.caldador.R
import br.com.caldador.application.utils.Formatter
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.service.TripsService
import br.com.caldador.service.WebViewService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.tasks.LocationServiceTask
import br.com.caldador.ui.Component
import br.com.caldador.ui.NewReceiptPresenter

import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.base.BaseActivity
import com.selrabex.models.pay.wallet.CurrentBalance
import com.selrabex.models.receipt.ReceiptResponse
import com.selrabex.pay.WalletAutoRefillViewModel
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.new_receipt_component.*

class NewReceiptActivity : BaseActivity(), Component<NewReceiptConfiguration> {

    companion object {
        /**
         * Boolean intent extra. If it is absent, onCreate falls back to false.
         */
        const val EXTRA_KEY_RECEIPT_FROM_RUNNING_TRIP = "extra_key_receipt_from_running_trip"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var webViewService: WebViewService

    @Inject
    lateinit var tripsService: TripsService

    @Inject
    lateinit var locationServiceTask: LocationServiceTask

    // Initialized only on the experiment path in setUpViewModel, so other paths must not touch it.
    private lateinit var walletAutoRefillViewModel: WalletAutoRefillViewModel

    // Assigned in onCreate before any other member reads it.
    private lateinit var receipt: ReceiptResponse
    // Stays null unless validateCurrentBalance receives a non-null balance. Its value at that
    // moment is handed to the presenter.
    private var currentBalance: CurrentBalance? = null
    private var fromRunningTrip: Boolean = false

    // Built in setUpPresenter. The pay-balance click handler relies on it, which holds because
    // validateCurrentBalance calls setUpPresenter before attaching that handler.
    private lateinit var presenter: NewReceiptPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_receipt_component)

        // The extra is looked up under the simple class name of ReceiptResponse and parsed with
        // the shared Gson instance.
        receipt = GsonInstanceHolder.getInstance()
            .fromJson(intent.getStringExtra(ReceiptResponse::class.java.simpleName), ReceiptResponse::class.java)
        analytics.logReceiptShown()

        fromRunningTrip = intent?.extras?.getBoolean(EXTRA_KEY_RECEIPT_FROM_RUNNING_TRIP) ?: false
        if (fromRunningTrip) {
            // Amount and currency symbol are both nullable, so either may be logged as null when
            // the formatted total is missing.
            analytics.logEndRide(receipt.formattedTotalAmount?.amount?.toFloat(), receipt.formattedTotalAmount?.currency?.symbol)
        }

        setUpViewModel()
    }

    private fun setUpViewModel() {
        // The balance fetch runs only when both conditions hold. Any other case builds the
        // presenter without a balance.
        if (fromRunningTrip && userPreferences.isUserPartOfWalletAutoRefillExperiment()) {
            walletAutoRefillViewModel = ViewModelProviders.of(this, viewModelFactory).get(WalletAutoRefillViewModel::class.java)
            walletAutoRefillViewModel.currentBalanceLiveData.observe(this, Observer {
                // Loading emissions are ignored, so validation waits for a settled result. A
                // result with null data hides the banner.
                if (it?.status != ResourceState.LOADING) validateCurrentBalance(it?.data)
            })

            // Requested after the observer is registered, so the result reaches
            // validateCurrentBalance.
            walletAutoRefillViewModel.getCurrentBalance()
        } else {
            setUpPresenter()
        }
    }

    private fun setUpPresenter() {
        presenter = NewReceiptPresenter(
            receipt = receipt,
            view = this,
            currentBalance = currentBalance,
            firebaseRemoteConfig = firebaseRemoteConfig,
            analytics = analytics,
            webViewService = webViewService,
            tripsService = tripsService,
            locationService = locationServiceTask,
            fromRunningTrip = fromRunningTrip
        )

        presenter.setupMaps(supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
        // User actions in the receipt content view are routed to the presenter.
        receiptContent.listener = presenter
    }

    override fun render(configuration: NewReceiptConfiguration) {
        // Only the content part of the configuration reaches the view.
        receiptContent.render(configuration.contentConfiguration)
    }

    fun showAppStoreRatingDialog() {
        // Skipped for good once the neutral button has stored the dismiss flag. The rate-later
        // button stores nothing, so a later call shows the dialog again. Because it is not
        // cancelable, the user must pick one of the three buttons.
        if (!userPreferences.shouldDismissRateDialogForever()) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.receipt_rate_dialog_title).format("Acme"))
                .setMessage(getString(R.string.receipt_rate_dialog_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.receipt_rate_dialog_rate_now)) { _, _ -> navigateToGooglePlay() }
                .setNegativeButton(getString(R.string.receipt_rate_dialog_rate_later)) { _, _ -> }
                .setNeutralButton(getString(R.string.receipt_rate_dialog_rate_never)) { _, _ -> userPreferences.putDismissRateDialogForever(true) }
                .show()
        }
    }

    // The balance is stored before the presenter is built, so the presenter receives it.
    private fun validateCurrentBalance(currentBalance: CurrentBalance?) {
        if (currentBalance == null) {
            constraintLayoutOutstandingBalance.visibility = View.GONE
            setUpPresenter()
        } else {
            this.currentBalance = currentBalance
            setUpPresenter()

            // Zero or positive balances hide the banner. For example, -12.5 becomes BigDecimal
            // -12.5 through its string form before currency formatting.
            if (currentBalance.balance < 0) {
                val insufficientBalanceText = Formatter.formatCurrency(currentBalance.balance.toString().toBigDecimal(), currentBalance.formattedBalance.currency)
                val payOutstandingBalanceText = getString(R.string.wallet_experiment_end_trip_pay_outstanding_balance).format(insufficientBalanceText)

                // Bold the text up to the first comma and the formatted amount
                val spannableString = SpannableStringBuilder(payOutstandingBalanceText)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, payOutstandingBalanceText.indexOf(","), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Bolds the first occurrence of the formatted amount inside the message, whatever
                // its position.
                spannableString.setSpan(StyleSpan(Typeface.BOLD), payOutstandingBalanceText.indexOf(insufficientBalanceText), payOutstandingBalanceText.indexOf(insufficientBalanceText) + insufficientBalanceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                textViewPayOutstandingBalance.text = spannableString
                constraintLayoutOutstandingBalance.visibility = View.VISIBLE
                buttonPayOutstandingBalance.setOnClickListener {
                    presenter.openAddBalanceWebView()
                }
            } else {
                constraintLayoutOutstandingBalance.visibility = View.GONE
            }
        }
    }

    private fun navigateToGooglePlay() {
        // Tries the store app's market scheme first. If no activity handles it,
        // ActivityNotFoundException falls back to the https store page.
        try {
            startActivity(rateIntentForUrl("market://details"))
        } catch (e: ActivityNotFoundException) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"))
        }
    }

    private fun rateIntentForUrl(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, packageName)))
        // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
        // MULTIPLE_TASK together with the document flag opens it apart from this app's task.
        var flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        if (Build.VERSION.SDK_INT >= 21) {
            // API 21 and later use NEW_DOCUMENT. Older versions use CLEAR_WHEN_TASK_RESET instead.
            flags = flags or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        } else {
            flags = flags or Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
        }
        intent.addFlags(flags)

        return intent
    }
}
