/*
 * Holds a signed-in user's identity, token and last session location. It is built either from a
 * Google sign-in account plus an auth response, or by copying an existing User and taking a fresh
 * location from a profile response. Both factories resolve the country through the same countryId
 * lookup, so country built this way is a CountryCode name or an empty string, never null.
 */
package br.com.caldador.model

import br.com.caldador.model.enum_.CountryCode
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.selrabex.models.auth.AuthResponse
import com.selrabex.models.auth.UserProfileResponse

class User(
    val name: String,
    val email: String,
    val token: String,
    val picture: String,
    val provider: String,
    val city: String?,
    val country: String?
) {
    /**
     * Takes the text before the first space. A one-word name comes back whole, and an empty name
     * gives an empty string.
     */
    fun firstName(): String = name.split(" ").first()

    companion object {
        fun fromGoogleAccountAndAuthResponse(
            googleAccount: GoogleSignInAccount,
            authResponse: AuthResponse
        ): User = User(
            name = googleAccount.displayName.orEmpty(),
            email = googleAccount.email.orEmpty(),
            token = googleAccount.idToken.orEmpty(),
            picture = googleAccount.photoUrl.toString(),
            provider = "google",
            city = authResponse.user?.lastSessionCity?.name,
            country = getCountryCode(authResponse.user?.lastSessionCity?.countryId)
        )

        // Copies name, email, token, picture and provider unchanged and replaces only city and
        // country with the profile's last session city.
        fun fromExistingUserAndUserProfileData(
            user: User,
            userProfileResponse: UserProfileResponse
        ): User = User(
            name = user.name,
            email = user.email,
            token = user.token,
            picture = user.picture,
            provider = user.provider,
            city = userProfileResponse.lastSessionCity?.name,
            country = getCountryCode(userProfileResponse.lastSessionCity?.countryId)
        )

        // Compares the id with each CountryCode's countryId, so "55" gives "BR". A null or
        // unmatched id falls to an empty string rather than null.
        private fun getCountryCode(countryId: String?): String = when (countryId) {
            CountryCode.PE.countryId -> CountryCode.PE.name
            CountryCode.MX.countryId -> CountryCode.MX.name
            CountryCode.AR.countryId -> CountryCode.AR.name
            CountryCode.BR.countryId -> CountryCode.BR.name
            CountryCode.CL.countryId -> CountryCode.CL.name
            CountryCode.CO.countryId -> CountryCode.CO.name
            CountryCode.UY.countryId -> CountryCode.UY.name
            else -> ""
        }
    }
}
