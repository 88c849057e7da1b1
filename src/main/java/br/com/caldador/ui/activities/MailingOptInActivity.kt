/*
 * Asks the user whether they want mailings, using three buttons. Yes and no each log the answer
 * through BrazeAnalytics, show a long toast and close the screen. Later closes it without logging
 * or a toast, so the user answers nothing.
 */
package br.com.caldador.ui.activities

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import br.com.caldador.R
import br.com.caldador.service.analytics.BrazeAnalytics
import com.google.android.material.button.MaterialButton

class MailingOptInActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mailing_opt_in)

        findViewById<MaterialButton>(R.id.mailingOptInNoButton).setOnClickListener {
            BrazeAnalytics.logMailingOptInResponseNo(applicationContext)
            // The toast uses applicationContext, so it stays visible after finish closes this
            // activity.
            Toast.makeText(
                    applicationContext,
                    R.string.mailing_opt_in_android_alert_respose_no,
                    Toast.LENGTH_LONG
            ).show()
            finish()
        }

        findViewById<MaterialButton>(R.id.mailingOptInYesButton).setOnClickListener {
            BrazeAnalytics.logMailingOptInResponseYes(applicationContext)
            Toast.makeText(
                    applicationContext,
                    R.string.mailing_opt_in_android_alert_thank_you,
                    Toast.LENGTH_LONG
            ).show()
            finish()
        }

        findViewById<Button>(R.id.mailingOptInLaterButton).setOnClickListener {
            // Closes without recording an answer.
            finish()
        }

    }

}
