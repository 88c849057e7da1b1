/*
 * Parses a session start reply into a SessionResponse, stores it through SessionRepository, then
 * dispatches on its status to one of the abstract handlers that subclasses implement. Each nested
 * section (wallet, messages, time configuration, post action, menu items) is read from its own key
 * and deserialized with the shared Gson instance. Transport failures, non-success codes, a null
 * body and unknown statuses all end in failure.
 */
package br.com.caldador.service.api.listeners

import android.content.Context
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.model.MenuItem
import br.com.caldador.repository.SessionRepository
import br.com.caldador.service.api.responses.Message
import br.com.caldador.service.api.responses.SessionResponse
import br.com.caldador.service.api.responses.TimeConfiguration
import br.com.caldador.service.api.responses.WalletResponse
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.selrabex.models.receipt.PostAction
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class StartSessionCallback(context: Context) : Callback<JsonObject> {

    /**
     * Built once from the constructor's context. Every successfully parsed session passes through
     * it before the subclass hears of the result.
     */
    private val sessionRepository = SessionRepository(context)

    abstract fun pendingRegistration(sessionResponse: SessionResponse)

    abstract fun success(sessionResponse: SessionResponse)

    abstract fun unauthenticated(sessionResponse: SessionResponse)

    abstract fun successWithATrip(tripId: String)

    abstract fun failure(throwable: Throwable)

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                failure(java.lang.Exception())
                return
            }
            body.let {
                // status is read without a safe call, unlike the keys below. For those, an absent
                // key gives a null tree, and Gson's fromJson returns null for a null tree, so
                // wallet, timeConfiguration and postAction can be null.
                val status = it["status"].asString

                val links = it["links"]?.asJsonObject

                val walletJson = it["wallet"]?.asJsonObject
                val wallet = GsonInstanceHolder.getInstance().fromJson(walletJson, WalletResponse::class.java)

                val messagesJson = it["messages"]?.asJsonObject
                // The TypeToken keeps the Map<String, Message> type that erasure would drop.
                val type = object : TypeToken<Map<String, Message>>() {}.type
                val messages: Map<String, Message> = GsonInstanceHolder.getInstance().fromJson<Map<String, Message>>(messagesJson, type)

                val timeConfig = it["timeConfiguration"]?.asJsonObject
                val timeConfiguration = GsonInstanceHolder.getInstance().fromJson(timeConfig, TimeConfiguration::class.java)

                val postActionJson = it["postAction"]?.asJsonObject
                val postAction = GsonInstanceHolder.getInstance().fromJson(postActionJson, PostAction::class.java)

                val menuItemsJson = it["menuItems"]?.asJsonArray
                // Gson deserializes by class, so the array is read first and then turned into a
                // list; a session without menu items has an empty one.
                val menuItems = GsonInstanceHolder.getInstance().fromJson(menuItemsJson, Array<MenuItem>::class.java)?.toList() ?: listOf()

                val bluetoothImplementation = it["bluetoothImplementation"]?.asString ?: ""

                val sessionResponse = SessionResponse(status, wallet, postAction, timeConfiguration, menuItems, bluetoothImplementation, messages, links)

                // Saved before the status switch, so the repository holds the session even when
                // the status is unknown and failure follows.
                sessionRepository.addOrUpdate(sessionResponse)

                // Statuses are matched exactly and case-sensitively. For example, "IN_TRIP" hands
                // on only currentTrip.id, while "ready" falls to failure.
                when (sessionResponse.status) {
                    "READY" -> success(sessionResponse)
                    "PENDING_REGISTRATION" -> pendingRegistration(sessionResponse)
                    "UNAUTHENTICATED" -> unauthenticated(sessionResponse)
                    "IN_TRIP" -> {
                        val currentTrip = it["currentTrip"]
                        val tripId = currentTrip.asJsonObject["id"].asString
                        successWithATrip(tripId)
                    }
                    else -> failure(java.lang.Exception())
                }
            }
        } else {
            // A non-success code reaches the subclass as a bare exception; the status code and
            // error body are not passed on.
            failure(java.lang.Exception())
        }
    }

    /**
     * The parameters are nullable here, and a null throwable calls no handler at all.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
        if (t != null){
            failure(t)
        }
    }

}
