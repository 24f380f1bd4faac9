/*
 * Event type whose only case carries a changed access token response.
 */
package unnamed

sealed class TokenEvent : Event {
    data class Changed(
            val token: AccessTokenResponse
    ) : TokenEvent()
}
