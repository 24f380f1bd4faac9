package unnamed

/**
 * An API call for [launchRequest] to run.
 */
fun <T> asyncRequest(call: suspend () -> T): suspend () -> T = call
