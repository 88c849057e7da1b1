/*
 * Checks that each button of MailingOptInActivity sets the e-mail subscription of the Appboy user,
 * shows its own thank-you toast and finishes the screen. setUp saves the current subscription and
 * tearDown restores it, because the SDK's user stays alive for the whole process. Both answers run
 * in one test, each on a new activity, so the second answer's value replaces the first's.
 */
package br.com.caldador.ui

import android.view.View
import br.com.caldador.R
import br.com.caldador.ui.activities.MailingOptInActivity
import com.appboy.Appboy
import com.appboy.enums.NotificationSubscriptionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The e-mail opt-in: each answer sets the user's e-mail subscription in analytics, thanks and closes.
 */
@RunWith(RobolectricTestRunner::class)
class MailingOptInTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Null until setUp reads it; tearDown writes it back.
     */
    private var before: NotificationSubscriptionType? = null

    @Before
    fun setUp() {
        before = Appboy.getInstance(app).currentUser.emailNotificationSubscriptionType
    }

    /** The analytics SDK's user outlives the test in this process. */
    @After
    fun tearDown() {
        Appboy.getInstance(app).currentUser.setEmailNotificationSubscriptionType(before)
    }

    private fun answer(button: Int, subscription: NotificationSubscriptionType, toast: Int) {
        // A new activity for each answer, since each answer finishes its screen.
        val screen = Robolectric.buildActivity(MailingOptInActivity::class.java).setup().get()
        screen.findViewById<View>(button).performClick()
        assertEquals(subscription, Appboy.getInstance(app).currentUser.emailNotificationSubscriptionType)
        // ShadowToast gives the text of the latest toast, so only the last answer's toast is
        // compared.
        assertEquals(app.getString(toast), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `yes opts the user in and no unsubscribes`() {
        answer(R.id.mailingOptInYesButton, NotificationSubscriptionType.OPTED_IN, R.string.mailing_opt_in_android_alert_thank_you)
        answer(R.id.mailingOptInNoButton, NotificationSubscriptionType.UNSUBSCRIBED, R.string.mailing_opt_in_android_alert_respose_no)
    }
}
