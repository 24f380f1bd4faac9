/*
 * Example: code E1 and message Timeout give the description "E1: Timeout"; the title is not part
 * of it.
 */
package unnamed

/**
 * A failed request as the user is shown it, with the code it is known by in reports.
 */
data class ErrorInfo(val title: String?, val message: String, val code: String) {
    val description: String get() = "$code: $message"
}
