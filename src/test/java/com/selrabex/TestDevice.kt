package com.selrabex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import backend.Account
import backend.BackendServer
import br.com.caldador.application.utils.GsonInstanceHolder
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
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

    /** Runs the main looper while the app's network calls answer, until [condition] holds (at most [timeoutMillis]). */
    fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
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

    /** Runs the main looper (at most 30 s) until [activity] starts another and gives its intent. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        idleUntil(30_000) { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /** Posts [body] to the stand-in backend as the app would, and gives its JSON answer. */
    fun post(server: BackendServer, path: String, body: String): JsonObject {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return GsonInstanceHolder.getInstance().fromJson(connection.inputStream.reader().readText(), JsonObject::class.java)
    }
}
