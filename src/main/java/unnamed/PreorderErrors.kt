/*
 * Lets a failed reservation reach the state as one of two kinds: ErrorInfo carries nothing, and
 * ErrorDetails carries the text to show.
 */
package unnamed

/**
 * Why reserving a preorder failed: a known error, or one with a title and message to show.
 */
sealed class PreorderErrors {
    class ErrorInfo : PreorderErrors()

    data class ErrorDetails(val title: String?, val message: String) : PreorderErrors()
}
