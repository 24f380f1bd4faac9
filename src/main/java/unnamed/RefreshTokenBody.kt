/*
 * The body of the token refresh call, holding the refresh token.
 */
package unnamed

data class RefreshTokenBody(val refresh_token: String)
