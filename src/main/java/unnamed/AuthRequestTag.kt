package unnamed

/**
 * Request tag; requests tagged with requiresAuth = false go out without a token.
 */
data class AuthRequestTag(val requiresAuth: Boolean)
