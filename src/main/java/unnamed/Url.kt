package unnamed

/**
 * A web page address as the server sends it.
 */
data class Url(val url: String)
