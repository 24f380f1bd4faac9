package unnamed

/**
 * A page address resolved against the current hosts: the host it is served from and the full url.
 */
data class HttpUrl(val host: String, val url: String)
