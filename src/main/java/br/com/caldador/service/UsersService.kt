/*
 * Manages the signed-in user. It reads and stores the user and the API token through
 * usersRepository, and starts or registers sessions through growService. startSession comes in a
 * callback form and a Single form. The Single form maps the five StartSessionCallback outcomes
 * onto StartSessionResponse variants, and only failure becomes an error.
 */
package br.com.caldador.service

import android.content.Context

import br.com.caldador.model.User
import br.com.caldador.repository.UsersRepository
import br.com.caldador.service.api.listeners.StartSessionCallback
import br.com.caldador.service.api.responses.SessionResponse

import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.JsonObject
import com.selrabex.models.auth.ApiToken
import com.selrabex.remote.GrowService

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Callback

class UsersService @Inject constructor(val context: Context,
                            private val growService: GrowService,
                            private val usersRepository: UsersRepository) {

    fun loggedUser(): User? {
        return usersRepository.getCurrentUser()
    }

    /**
     * The PendingRegistration and Unauthenticated variants drop the sessionResponse; only Success
     * keeps it, and Trip keeps just the trip id. tryOnError is used so a failure arriving after
     * the subscriber has disposed is ignored rather than raised as an undeliverable error.
     */
    fun startSession(): Single<StartSessionResponse> {
        return Single.create { emmiter ->
            startSession(object : StartSessionCallback(context) {
                override fun success(sessionResponse : SessionResponse) {
                    emmiter.onSuccess(StartSessionResponse.Success(sessionResponse))
                }

                override fun pendingRegistration(sessionResponse : SessionResponse) {
                    emmiter.onSuccess(StartSessionResponse.PendingRegistration())
                }

                override fun unauthenticated(sessionResponse : SessionResponse) {
                    emmiter.onSuccess(StartSessionResponse.Unauthenticated())
                }

                override fun successWithATrip(tripId: String) {
                    emmiter.onSuccess(StartSessionResponse.Trip(tripId))
                }

                override fun failure(throwable: Throwable) {
                    emmiter.tryOnError(throwable)
                }
            })
        }
    }

    fun startSession(callback: StartSessionCallback) {
        growService.start().enqueue(callback)
    }

    /**
     * The user is saved locally before the registration request is sent, so the stored copy exists
     * even if that request fails.
     */
    fun create(user: User, registerUserCallback: Callback<JsonObject>) {
        usersRepository.createOrUpdate(user)

        // The token can be null before Firebase has generated one. The elvis keeps the
        // "firebaseToken" key present in the request either way.
        val firebaseInstanceId = FirebaseInstanceId.getInstance().token
        val request = hashMapOf(
                "token" to user.token,
                "provider" to user.provider,
                "firebaseToken" to (firebaseInstanceId ?: ""))

        growService.registerUser(request).enqueue(registerUserCallback)
    }

    /**
     * The token is persisted first, and only then is logUser handed this service and the context.
     */
    fun setApiToken(apiToken: ApiToken){
        usersRepository.setApiToken(apiToken)
        ZendeskService.logUser(context, this)
    }
    fun getApiToken(): ApiToken? {
        return usersRepository.getApiToken()
    }
}
