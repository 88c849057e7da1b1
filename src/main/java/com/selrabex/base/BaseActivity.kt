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
        // Injection runs after super.onCreate and must come before userPreferences is read below.
        AndroidInjection.inject(this)

        // Filled only while tokenHeader is null, so later activities skip this block and keep the
        // values already set.
        if (GrowHttpHeadersManager.tokenHeader == null) {
            val apiToken = userPreferences.apiToken
            with(GrowHttpHeadersManager) {
                // With no stored token, both token and refreshToken stay null.
                this.token = apiToken?.token
                this.refreshToken = apiToken?.refreshToken
                this.appVersion = "1.18.0"
                this.appVersionCode = 11800
                this.appBrand = "yellow"
                this.appLanguage = Locale.getDefault().language
                this.deviceName = AppMetadata.getDeviceName()
                this.deviceSdk = AppMetadata.getSdkVersion()
                this.sessionId = YellowSession.getInstance().sessionId
            }
        }
    }

}
