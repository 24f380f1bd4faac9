package unnamed

import android.content.Context
import java.time.Instant

/**
 * The signed-in driver's tokens, kept in preferences so that a restart stays signed in.
 */
class AccountStore(context: Context) : TokenStorage {

    private val prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE)

    @Volatile
    private var token: AccessTokenResponse? = prefs.getString("access_token", null)?.let {
        val expiresAt = prefs.getLong("expires_at", -1).takeIf { ms -> ms >= 0 }?.let(Instant::ofEpochMilli)
        AccessTokenResponse(expiresAt, prefs.getString("refresh_token", null), it)
    }

    override fun accessToken(): AccessTokenResponse? = token

    override fun setAuth(token: AccessTokenResponse?) {
        this.token = token
        prefs.edit().clear().apply {
            if (token != null) {
                putString("access_token", token.access_token)
                putString("refresh_token", token.refresh_token)
                token.expires_in?.let { putLong("expires_at", it.toEpochMilli()) }
            }
        }.apply()
    }
}
