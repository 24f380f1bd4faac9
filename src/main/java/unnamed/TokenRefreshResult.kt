package unnamed

/**
 * A completed refresh: the new token, already stored.
 */
data class TokenRefreshResult(val token: AccessTokenResponse)
