/*
 * Sets up the Firebase Remote Config singleton once, when this object is first accessed. It
 * applies bundled defaults, fetches values with a six-hour cache expiration and activates them.
 */
package br.com.caldador.repository

import br.com.caldador.R

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.util.concurrent.TimeUnit

object RemoteConfigRepository {
    private val CACHE_EXPIRATION_IN_SECONDS = TimeUnit.HOURS.toSeconds(6L)

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()

        FirebaseRemoteConfig.getInstance().also {
            it.setConfigSettingsAsync(configSettings)
            it.setDefaultsAsync(R.xml.remote_config_defaults)

            // fetch and activate both run asynchronously and are called without waiting.
            it.fetch(CACHE_EXPIRATION_IN_SECONDS)
            it.activate()
        }
    }

    fun remoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
