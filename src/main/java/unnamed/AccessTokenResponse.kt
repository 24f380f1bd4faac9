/*
 * Holds an access token with an optional refresh token and expiry, and hands back the refresh
 * token only when a refresh is forced or due; toString hides all three values.
 */
package unnamed

import java.time.Instant

data class AccessTokenResponse(val expires_in: Instant?, val refresh_token: String?, val access_token: String) {
    /**
     * A null expiry is never due, and an expiry equal to now is not yet due.
     */
    private fun timeToRefresh(now: Instant): Boolean = expires_in != null && expires_in < now
    fun needsRefreshing(now: Instant, force: Boolean = false): String? {
        return refresh_token.takeIf { force || timeToRefresh(now) }
    }
    companion object {
        @JvmStatic
        fun from(userToken: UserToken): AccessTokenResponse = AccessTokenResponse(userToken.expiresAt(), userToken.refresh_token, userToken.token)
    }
    override fun toString(): String {
        return "${AccessTokenResponse::class.java.simpleName}(*, *, *)"
    }
}
