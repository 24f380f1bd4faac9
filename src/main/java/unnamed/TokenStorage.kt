/*
 * Storage contract that TokenRefresher reads through and writes refreshed tokens back to.
 */
package unnamed

/**
 * Holds the signed-in driver's tokens; null when nobody is signed in.
 */
interface TokenStorage {
    fun accessToken(): AccessTokenResponse?

    fun setAuth(token: AccessTokenResponse?)
}
