package com.selrabex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import backend.Account
import backend.BackendServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The device state the selrabex screens' tests start from. */
object TestDevice {

    /** Stores what the app keeps after a sign-in: its User (prefs USERS) and its ApiToken (prefs grin_data). */
    fun signIn(server: BackendServer, country: String = "BR"): Account {
        val app = RuntimeEnvironment.getApplication()
        val account = server.signedInUser("Ana Souza", "ana.souza@example.com")
        app.getSharedPreferences("USERS", Context.MODE_PRIVATE).edit().putString("CURRENT_USER",
            """{"name":"${account.name}","email":"${account.email}","token":"${account.providerToken}","picture":"${server.baseUrl}/pictures/ana.png",""" +
                """"provider":"google","city":"${server.city.name}","country":"$country"}""").commit()
        app.getSharedPreferences("grin_data", Context.MODE_PRIVATE).edit().putString("class com.selrabex.models.auth.ApiToken",
            """{"userId":"${account.userId}","apiToken":"${account.apiToken}","refreshToken":"${account.refreshToken}"}""").commit()
        return account
    }

    /** Runs the main looper while the app's network calls answer, until [condition] holds (at most 10 s). */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Runs the main looper until the app starts an activity of [type] and gives its intent. */
    fun nextStarted(type: Class<out Activity>): Intent {
        val app = RuntimeEnvironment.getApplication()
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == type.name }
        return shadowOf(app).nextStartedActivity
    }
}
