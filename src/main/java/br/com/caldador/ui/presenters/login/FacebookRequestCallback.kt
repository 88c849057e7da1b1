/*
 * Turns a Graph API "me" reply into a User and reports through two abstract hooks the caller
 * implements. It calls success with the built User, or failure when the reply is null or lacks a
 * name or email.
 */
package br.com.caldador.ui.presenters.login

import br.com.caldador.model.User
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import org.json.JSONException
import org.json.JSONObject

abstract class FacebookRequestCallback(private val accessToken: String, private val profile: Profile) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
        if (jsonObject == null) {
            failure()
        } else {
            val name: String
            val email: String
            try {
                name = jsonObject.getString("name")
                email = jsonObject.getString("email")
            } catch (e: JSONException) {
                failure()
                return
            }
            // The picture URI comes from the Profile passed in, not from the JSON, sized 80 by 80.
            val profilePictureUri = profile.getProfilePictureUri(80, 80)

            // The user carries the token string and the picture URI along with the parsed name and
            // email.
            val user = User(name,
                    email,
                    accessToken,
                    profilePictureUri.toString(),
                    "facebook",
                    "",
                    "")
            success(user)
        }
    }

    abstract fun success(user: User)
    abstract fun failure()
}
