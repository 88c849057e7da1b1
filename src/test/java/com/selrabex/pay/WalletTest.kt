/*
 * Covers the wallet as reached from the home map against a local BackendServer, mostly for a rider
 * in a Mexican city. The cases are first-visit PIN creation and the balance, the negative-balance
 * warning card appearing and going away, wrong PINs counted up to a lock, and the map showing a
 * single balance shortcut after recreation. A last case has GooglePayActivity cancelling when
 * opened directly. Screens are chained by waiting for the intent each one starts and building the
 * next activity from it. PINs are entered through the on-screen digit buttons.
 */
package com.selrabex.pay

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.BackendServer
import backend.City
import br.com.caldador.R
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.SplashScreenActivity
import com.selrabex.TestDevice
import com.selrabex.TestDevice.idleUntil
import com.selrabex.TestDevice.nextStarted
import com.selrabex.pay.googlepay.GooglePayActivity
import com.selrabex.pay.home.WalletHomeActivity
import com.selrabex.pay.pin.WalletPinActivity
import com.selrabex.pay.walletshortcut.WalletShortcutFragment2
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()
    /** Wallet PINs are asked of riders in Mexico. */
    private val mexicoCity = City("Ciudad de México", "52", "MXN", "$", 19.4326, -99.1332)

    @Before
    fun setUp() {
        server.start(8089)
        // Permissions are granted before any activity starts, so the map does not stop to ask for
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun tearDown() = server.stop()

    /** The home map as the launcher opens it for a signed-in rider. */
    private fun openTheMap(): ActivityController<MapActivity> {
        // The splash decides where a signed-in rider goes; nextStarted waits until that is
        // MapActivity and gives its intent.
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        return Robolectric.buildActivity(MapActivity::class.java, nextStarted(MapActivity::class.java)).setup()
    }

    /** The map's wallet entry (drawer item, shortcut, deep link) up to the PIN screen it opens. */
    private fun openWalletFromTheMap(): Intent {
        val map = openTheMap().get()
        // nextStarted by type only looks at the head of the started-activity queue, so an earlier
        // leftover intent there would keep it waiting until its timeout.
        shadowOf(app).clearNextStartedActivities()
        map.startWalletFlow()
        return nextStarted(WalletPinActivity::class.java)
    }

    private fun typePin(activity: Activity, pin: String) {
        val keys = listOf(R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9)
        // Subtracting '0' from a digit char gives its Int value, e.g. '4' gives 4 and so
        // R.id.button4. Any non-digit char gives an index outside the list and throws.
        pin.forEach { activity.findViewById<View>(keys[it - '0']).performClick() }
    }

    @Test
    fun aFirstVisitCreatesThePinAndOpensTheWalletHomeWithTheBalance() {
        server.city = mexicoCity
        TestDevice.signIn(server, country = "MX")
        val pinIntent = openWalletFromTheMap()
        // The default is true, so this passes only when the extra is present and false, as for a
        // rider with no PIN yet.
        assertFalse(pinIntent.getBooleanExtra(WalletPinActivity.WALLET_PIN_SHOULD_PIN_CREATED, true))

        val pinActivity = Robolectric.buildActivity(WalletPinActivity::class.java, pinIntent).setup().get()
        typePin(pinActivity, "482915")
        val title = { pinActivity.findViewById<TextView>(R.id.textViewPinTitle).text.toString() }
        // The same PIN is typed a second time only after the title asks for it once more.
        idleUntil { title() == pinActivity.getString(R.string.wallet_pin_one_more_time) }
        typePin(pinActivity, "482915")
        val homeIntent = nextStarted(WalletHomeActivity::class.java)
        // The backend account must now hold the PIN typed twice.
        assertEquals("482915", server.currentUser()!!.pin)

        val home = Robolectric.buildActivity(WalletHomeActivity::class.java, homeIntent).setup().get()
        val balance = { home.findViewById<TextView?>(R.id.textViewBalance)?.text?.toString().orEmpty() }
        // Waits for any "25" and then requires "25,00", a balance formatted with a comma as
        // decimal separator.
        idleUntil { balance().contains("25") }
        assertTrue(balance(), balance().contains("25,00"))
    }

    @Test
    fun aNegativeBalanceShowsItsWarningCardOnTheWalletHome() {
        server.city = mexicoCity
        // signIn returns the server's account, so setting pin and balance here changes what the
        // backend answers: an existing PIN and a balance of -7.50.
        TestDevice.signIn(server, country = "MX").apply { pin = "482915"; balance = BigDecimal("-7.50") }
        val pinActivity = Robolectric.buildActivity(WalletPinActivity::class.java, openWalletFromTheMap()).setup().get()
        typePin(pinActivity, "482915")

        val home = Robolectric.buildActivity(WalletHomeActivity::class.java, nextStarted(WalletHomeActivity::class.java)).setup().get()
        val card = { home.findViewById<View?>(R.id.warningCardView) }
        // isShown is true only when the card and all its ancestors are visible.
        idleUntil { card()?.isShown == true }
        assertEquals(listOf(home.getString(R.string.wallet_home_your_balance_is_negative_title), home.getString(R.string.wallet_home_warning_card_message)),
            Device.texts(card()!!))
    }

    @Test
    fun theWarningCardGoesOnceTheBalanceIsNoLongerNegative() {
        server.city = mexicoCity
        val account = TestDevice.signIn(server, country = "MX").apply { pin = "482915"; balance = BigDecimal("-7.50") }
        val pinActivity = Robolectric.buildActivity(WalletPinActivity::class.java, openWalletFromTheMap()).setup().get()
        typePin(pinActivity, "482915")
        val home = Robolectric.buildActivity(WalletHomeActivity::class.java, nextStarted(WalletHomeActivity::class.java)).setup()
        val card = { home.get().findViewById<View?>(R.id.warningCardView) }
        idleUntil { card()?.isShown == true }

        account.balance = BigDecimal("10.00")
        // The balance is raised on the backend, and pausing then resuming the home screen makes it
        // show 10,00 without rebuilding the activity.
        home.pause().resume()
        idleUntil { home.get().findViewById<TextView>(R.id.textViewBalance).text.contains("10,00") }

        // The card can remain in the layout, so its visibility is checked rather than its
        // presence.
        assertFalse(card()!!.isShown)
    }

    @Test
    fun aWrongPinCountsOnceAfterALookAtTheForgotPinPage() {
        server.city = mexicoCity
        TestDevice.signIn(server, country = "MX").pin = "482915"
        val pinActivity = Robolectric.buildActivity(WalletPinActivity::class.java, openWalletFromTheMap()).setup().get()
        // Fills the attempts-remaining string resource with a count, e.g. 1.
        val remaining = { n: Int -> pinActivity.getString(R.string.wallet_pin_attempts_remaining).format(n) }
        val warning = { pinActivity.findViewById<TextView?>(R.id.textViewAttemptsWarning) }
        typePin(pinActivity, "111111")
        idleUntil { warning()?.visibility == View.VISIBLE }
        pinActivity.findViewById<View>(R.id.textViewForgotYourPin).performClick()
        idleUntil { pinActivity.findViewById<View?>(R.id.buttonContactUs) != null }
        pinActivity.onBackPressed()
        idleUntil { pinActivity.findViewById<View?>(R.id.button1) != null }

        typePin(pinActivity, "222222")
        // idleUntil returns quietly on timeout, so this 3 s wait is expected to run out; the next
        // assertion proves the contact page did not open.
        idleUntil(3_000) { pinActivity.findViewById<View?>(R.id.buttonContactUs) != null }

        assertNull(pinActivity.findViewById<View?>(R.id.buttonContactUs))
        // Two wrong PINs leave one attempt, so visiting the forgot-PIN page and coming back did
        // not use an attempt.
        assertEquals(remaining(1), warning()!!.text.toString())
    }

    @Test
    fun wrongPinsAreRefusedAndTheLastAllowedAttemptLocksTheWallet() {
        server.city = mexicoCity
        TestDevice.signIn(server, country = "MX").pin = "482915"
        val pinIntent = openWalletFromTheMap()
        // The default is false, so the extra must be present and true for a rider who already has
        // a PIN.
        assertTrue(pinIntent.getBooleanExtra(WalletPinActivity.WALLET_PIN_SHOULD_PIN_CREATED, false))

        val pinActivity = Robolectric.buildActivity(WalletPinActivity::class.java, pinIntent).setup().get()
        typePin(pinActivity, "111111")
        val warning = pinActivity.findViewById<TextView>(R.id.textViewAttemptsWarning)
        idleUntil { warning.visibility == View.VISIBLE }
        // One wrong PIN leaves 2 attempts and a second leaves 1; the third wrong PIN opens the
        // contact page instead of another warning.
        assertEquals(pinActivity.getString(R.string.wallet_pin_attempts_remaining).format(2), warning.text.toString())

        typePin(pinActivity, "222222")
        idleUntil { warning.text.toString() == pinActivity.getString(R.string.wallet_pin_attempts_remaining).format(1) }
        typePin(pinActivity, "333333")
        idleUntil { pinActivity.findViewById<View?>(R.id.buttonContactUs) != null }

        assertNotNull(pinActivity.findViewById<View>(R.id.buttonContactUs))
        // A locked wallet must not have given the account a pay JWT.
        assertNull(server.currentUser()!!.payJwt)
    }

    @Test
    fun theMapShowsOneBalanceShortcutWithTheBalance() {
        TestDevice.signIn(server)
        val controller = openTheMap()
        // Both lambdas read controller.get() on each call, so after recreate they look at the new
        // activity instance.
        val shortcuts = { controller.get().supportFragmentManager.fragments.filterIsInstance<WalletShortcutFragment2>() }
        val balance = { controller.get().findViewById<TextView?>(R.id.textViewMyBalanceValue)?.text?.toString().orEmpty() }
        idleUntil { balance().isNotEmpty() }
        // Recreating the map must not add a second shortcut fragment, and the balance must show
        // again.
        controller.recreate()
        idleUntil { balance().isNotEmpty() }

        assertEquals(1, shortcuts().size)
        assertTrue(balance(), balance().contains("25,00"))
    }

    @Test
    fun googlePayStartedForAResultEndsCancelledWithoutAPayment() {
        val pay = Robolectric.buildActivity(GooglePayActivity::class.java).setup().get()
        // Built with no calling activity and no extras, the activity must finish on its own with
        // RESULT_CANCELED.
        idleUntil { pay.isFinishing }

        assertTrue(pay.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).resultCode)
    }
}
