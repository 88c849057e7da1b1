/*
 * Exercises the coupon screens against a BackendServer on port 8089, with INTERNET and fine
 * location granted. A rider is signed in through TestDevice.signIn, and coupons are added to that
 * rider on the server side. Activities are built by hand from the intents the app starts, taken
 * with nextStarted, and each step waits with idleUntil for the view it needs. Results are checked
 * both on screen, through the texts of the view tree, and on the server, through currentUser's
 * coupons.
 */
package br.com.caldador.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.Promotion
import backend.RedeemedCoupon
import br.com.caldador.R
import br.com.caldador.ui.activities.CouponsActivity
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.SplashScreenActivity
import com.selrabex.TestDevice
import com.selrabex.TestDevice.idleUntil
import com.selrabex.TestDevice.nextStarted
import host.Device.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * Coupons: the list from the drawer, redeeming a code, and the promo-code link.
 */
@RunWith(RobolectricTestRunner::class)
class CouponsTest {

    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start(8089)
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun tearDown() = server.stop()

    /** The home map as the launcher opens it for a signed-in rider, with what a deep link adds to its intent. */
    private fun openTheMap(deepLink: Intent.() -> Unit = {}): MapActivity {
        // The start screen starts MapActivity. That intent is caught, the deep-link block edits
        // it, and then the map is built from it, so the map reads the extras as a link would
        // deliver them.
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        return Robolectric.buildActivity(MapActivity::class.java, nextStarted(MapActivity::class.java).apply(deepLink)).setup().get()
    }

    /**
     * Builds and fully sets up a CouponsActivity from the given intent.
     */
    private fun openCoupons(intent: Intent) = Robolectric.buildActivity(CouponsActivity::class.java, intent).setup().get()

    /**
     * True when any text in the activity's view tree equals the given string.
     */
    private fun shows(activity: Activity, text: String) = texts(activity.window.decorView).contains(text)

    /** Types the code on the redeem screen once it is shown, and sends it. */
    private fun redeem(coupons: Activity, code: String) {
        // The redeem form is shown only after the screen switches to it, so the lookup repeats
        // until the button exists.
        idleUntil { coupons.findViewById<View?>(R.id.redeemCouponButton) != null }
        coupons.findViewById<EditText>(R.id.redeemCouponTextInputEditText).setText(code)
        coupons.findViewById<View>(R.id.redeemCouponButton).performClick()
    }

    @Test
    fun theDrawersCouponsItemListsTheRidersCouponsAndOneOpensItsDetails() {
        // The coupon is added on the server before the map opens, so the list can load it.
        TestDevice.signIn(server).coupons +=
            RedeemedCoupon("c-1", Promotion("FREERIDE", "Free ride", "10 free minutes", null, 10, 7), System.currentTimeMillis())
        val menu = openTheMap().findViewById<ListView>(R.id.menuListView)
        // Finds the drawer row labelled Coupons by scanning the adapter, so the test does not
        // depend on the menu's order. first throws if no row matches.
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItemConfiguration).item.content.label == "Coupons" }, 0)
        val coupons = openCoupons(nextStarted(CouponsActivity::class.java))

        val list = coupons.findViewById<RecyclerView>(R.id.couponsRecyclerView)
        idleUntil { list.childCount > 0 }
        // Opens the first row's details, which show in a dialog; the test waits for one to appear.
        list.getChildAt(0).findViewById<View>(R.id.seeDetailsButton).performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(listOf("Free ride", "10 free minutes")))
    }

    @Test
    fun aCouponRedeemedMeanwhileIsListedOnComingBackFromTheRedeemScreen() {
        val rider = TestDevice.signIn(server)
        rider.coupons += RedeemedCoupon("c-1", Promotion("FREERIDE", "Free ride", "10 free minutes", null, 10, 7), System.currentTimeMillis())
        val coupons = openCoupons(Intent(app, CouponsActivity::class.java))
        idleUntil { coupons.findViewById<RecyclerView>(R.id.couponsRecyclerView).childCount == 1 }
        // The small add button, shown once the list has coupons, opens the redeem form.
        coupons.findViewById<View>(R.id.addCouponSmallButton).performClick()
        idleUntil { coupons.findViewById<View?>(R.id.redeemCouponButton) != null }

        // This coupon is added on the server while the redeem screen is open, so only a reload on
        // coming back can list it.
        rider.coupons += RedeemedCoupon("c-2", Promotion("WELCOME5", "Welcome", "R$ 5,00 off your next ride", BigDecimal("5.00"), null, 30),
            System.currentTimeMillis())
        coupons.onBackPressed()
        // The list is looked up again on every check, since coming back may replace the view; two
        // rows mean the coupons were fetched again.
        val list = { coupons.findViewById<RecyclerView?>(R.id.couponsRecyclerView) }
        idleUntil { list()?.childCount == 2 }
        assertEquals(2, list()?.childCount)
    }

    @Test
    fun anUnknownCodeIsRefusedAndAKnownOneRedeemedOnTryingAgain() {
        TestDevice.signIn(server)
        val coupons = openCoupons(Intent(app, CouponsActivity::class.java))
        // A rider with no coupons sees the empty view, whose own add button opens the redeem form.
        idleUntil { coupons.findViewById<View>(R.id.emptyView).isShown }
        coupons.findViewById<View>(R.id.addCouponButton).performClick()

        redeem(coupons, "NOSUCHCODE")
        idleUntil { shows(coupons, coupons.getString(R.string.coupons_label_not_redeemed)) }
        // After a refused code, try-again leads back to the form for a second attempt.
        coupons.findViewById<View>(R.id.tryAgainButton).performClick()

        // Spaces and lower case around the code still redeem it; the server records WELCOME5.
        redeem(coupons, " welcome5 ")
        idleUntil { shows(coupons, coupons.getString(R.string.coupons_label_redeemed)) }
        assertEquals(listOf("WELCOME5"), server.currentUser()!!.coupons.map { it.promotion.code })
    }

    @Test
    fun aPromoCodeLinkGoesStraightToItsRedemption() {
        TestDevice.signIn(server)
        // The deep-link extras name the promo_code path and the FREERIDE code.
        openTheMap { putExtra("DeepLinkPathData", "promo_code").putExtra("promo_code_data", "FREERIDE") }
        // The map leads to two CouponsActivity starts, built in order; the second one shows the
        // redemption result.
        openCoupons(nextStarted(CouponsActivity::class.java))
        val response = openCoupons(nextStarted(CouponsActivity::class.java))

        idleUntil { shows(response, response.getString(R.string.coupons_label_redeemed)) }
        // The server holds exactly one coupon, the linked code's.
        assertEquals(listOf("FREERIDE"), server.currentUser()!!.coupons.map { it.promotion.code })
    }
}
