/*
 * Keeps the current user as a Gson JSON string under one key in a private shared-preferences file,
 * and passes the API token through to UserPreferences. createOrUpdate overwrites whatever user was
 * stored, getCurrentUser parses it back, and deleteCurrentUser removes only that key. Writes use
 * apply(), so they are queued asynchronously.
 */
package br.com.caldador.repository

import android.content.Context
import android.content.SharedPreferences
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.model.User
import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.models.auth.ApiToken
import javax.inject.Inject

class UsersRepository @Inject constructor(
    context: Context,
    private val userPreferences: UserPreferences
) {

    private val sharedPreferences = context.getSharedPreferences(USERS_PREFERENCE_KEY, Context.MODE_PRIVATE)

    fun createOrUpdate(user: User) {
        val editor = sharedPreferences.edit()
        editor.putString(CURRENT_USER_KEY, GsonInstanceHolder.getInstance().toJson(user))
        editor.apply()
    }

    fun getCurrentUser(): User? {
        // A missing key falls back to the empty default, so getCurrentUser returns null instead of
        // calling Gson on nothing.
        val json = sharedPreferences.getString(CURRENT_USER_KEY, "")
        return if (json.isEmpty()) null else GsonInstanceHolder.getInstance().fromJson(json, User::class.java)
    }

    fun deleteCurrentUser() {
        val editor = sharedPreferences.edit()
        editor.remove(CURRENT_USER_KEY)
        editor.apply()
    }

    /**
     * The token is stored by UserPreferences, not in the USERS preferences file, so
     * deleteCurrentUser leaves it in place.
     */
    fun setApiToken(apiToken: ApiToken) {
        userPreferences.putApiToken(apiToken)
    }

    fun getApiToken(): ApiToken? {
        return userPreferences.getApiToken()
    }

    private companion object {
        const val USERS_PREFERENCE_KEY = "USERS"
        const val CURRENT_USER_KEY = "CURRENT_USER"
    }

}
