/*
 * Checks the referral screen opened from the map's drawer. A second account is referred by the
 * rider's code, so the screen must show the code, the usage count "1" and a short link. The share
 * button must then send an ACTION_SEND whose text contains that same link. The texts helper
 * collects every visible string in the view tree, so the checks do not depend on view ids.
 */
package com.selrabex.referrals

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import backend.BackendServer
import br.com.caldador.R
import com.selrabex.TestDevice
import com.selrabex.TestDevice.idleUntil
import host.Device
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

@RunWith(RobolectricTestRunner::class)
class ReferralActivityTest {

    private val server = BackendServer()

    @Before
    fun setUp() {
        server.start(8089)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Walks the tree recursively. A hidden view drops its whole subtree, because isShown is false
     * for everything under it. TextView subclasses such as Button count as text, and other leaf
     * views give nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDrawersReferralScreenShowsTheCodeItsUsagesAndAShortLinkThatShareSends() {
        val app = RuntimeEnvironment.getApplication()
        val rider = Device.storeSignedInUser(app, server)
        // This account's referredBy is the rider's code, which is why the screen must show one
        // usage.
        server.signedInUser("Bia Lima", "bia.lima@example.com").referredBy = rider.referralCode
        server.signedInUser(rider.name, rider.email)
        val map = Device.launch(app, 2000)
        // The drawer's second item is the referral item (the home map's test checks the items).
        map.findViewById<ListView>(R.id.menuListView).performItemClick(null, 1, 0)

        val activity = Robolectric.buildActivity(ReferralActivity::class.java, TestDevice.nextStarted(ReferralActivity::class.java)).setup().get()
        // The wait ends only once a string starting with the short-link prefix is visible.
        idleUntil { texts(activity.window.decorView).any { it.startsWith("http://l.referrals.example/") } }
        val shown = texts(activity.window.decorView)
        // On failure the message is the full list of visible strings.
        assertTrue(shown.toString(), shown.containsAll(listOf(rider.referralCode, "1")))
        // The link is taken from the screen, so the share check matches whatever link the backend
        // produced.
        val link = shown.first { it.startsWith("http://l.referrals.example/") }

        activity.findViewById<View>(R.id.shareReferralCodeButton).performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text only has to contain the link, so other wording around it may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!, share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(link))
    }
}
