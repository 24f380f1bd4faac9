package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The answer to a phone identification: the token pair the PIN verifies, and whether the number
 * is new (a sign-up).
 */
data class Identity(
    @SerializedName("user_token") val userToken: UserToken,
    @SerializedName("sign_up") val signUp: Boolean
)
