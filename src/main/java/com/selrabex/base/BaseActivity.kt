/*
 * Base activity that runs injection and, on first creation, seeds GrowHttpHeadersManager with
 * stored tokens plus app, device and session details.
 */
package com.selrabex.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.caldador.application.YellowSession
import br.com.caldador.application.utils.AppMetadata
import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.models.headers.GrowHttpHeadersManager
import dagger.android.AndroidInjection
import java.util.Locale
import javax.inject.Inject

open class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var userPreferences: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the header check, because reading userPreferences earlier
        // would throw on the uninitialized lateinit property.
        AndroidInjection.inject(this)

        // Seeding happens only while no token header exists, so later activities reuse the values
        // already set.
        if (GrowHttpHeadersManager.getTokenHeader() == null) {
            // If no token is stored, both setToken and setRefreshToken receive null.
            val apiToken = userPreferences.getApiToken()
            with(GrowHttpHeadersManager) {
                setToken(apiToken?.token)
                setRefreshToken(apiToken?.refreshToken)
                // The version name and code are fixed literals here rather than read from the
                // installed package, so a version bump does not change them.
                setAppVersion("1.18.0")
                setAppVersionCode(11800)
                setAppBrand("yellow")
                setAppLanguage(Locale.getDefault().language)
                setDeviceName(AppMetadata.deviceName)
                setDeviceSdk(AppMetadata.sdkVersion)
                setSessionId(YellowSession.getInstance().sessionId)
            }
        }
    }

}
