package unnamed

/**
 * The text to show for a failure, as the app's error mapping words it: the backend's message when it
 * sent one, else the text for the kind of failure (no connection, or something went wrong).
 */
fun errorMessage(error: Throwable): String =
    ErrorMapper2.toApiError(error)?.let { MapUtils2.toErrorText(GroundApp.getInstance(), it).message } ?: error.message ?: error.toString()
