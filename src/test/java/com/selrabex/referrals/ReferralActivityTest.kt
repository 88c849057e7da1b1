package com.selrabex.referrals

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.selrabex.TestDevice
import com.selrabex.TestDevice.idleUntil
import com.selrabex.android.data.preferences.AndroidSharedPreferences
import com.selrabex.domain.preferences.UserPreferences
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReferralActivityTest {

    private val server = BackendServer()

    @Before
    fun setUp() {
        server.start(8089)
    }

    @After
    fun tearDown() = server.stop()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theReferralScreenShowsTheCodeItsUsagesAndTheShortLink() {
        val rider = TestDevice.signIn(server)
        server.signedInUser("Bia Lima", "bia.lima@example.com").referredBy = rider.referralCode
        server.signedInUser(rider.name, rider.email)
        // A short link made earlier for this referral link, so no link service is asked.
        val app = RuntimeEnvironment.getApplication()
        UserPreferences(AndroidSharedPreferences(app)).putReferralDynamicLink(
            "https://${server.baseUrl}/r-${rider.referralCode}${rider.referralCode}", "https://l.referrals.example/ana")

        val intent = Intent(app, ReferralActivity::class.java).putExtra(ReferralActivity.KEY_TITLE, "Invite friends")
        val activity = Robolectric.buildActivity(ReferralActivity::class.java, intent).setup().get()
        idleUntil { texts(activity.window.decorView).contains(rider.referralCode) }

        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(rider.referralCode, "1", "l.referrals.example/ana")))
    }
}
