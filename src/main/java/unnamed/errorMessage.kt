package unnamed

/**
 * The text to show for a failure: the backend's message when it sent one, else the error's own.
 */
fun errorMessage(error: Throwable): String =
    ErrorMapper2.toApiError(error)?.let { (it as? ErrorSource.Message)?.message } ?: error.message ?: error.toString()
