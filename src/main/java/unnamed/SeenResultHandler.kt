/*
 * Receives the result of a seen-reaction request; a null error means success.
 */
package unnamed

import com.sendbird.android.LPT1

/** Calls back once the seen reaction is set; a failure is only logged. [tag] is the call site's number and has no effect. */
class SeenResultHandler(
    private val onResult: () -> Unit,
    private val tag: Int
) : LPT1.Handler {
    /**
     * onResult runs only on success, and an error goes to the error reporter instead.
     */
    override fun F(error: Exception?) {
        if (error == null) {
            onResult()
        } else {
            ErrorReporter.e(error, "seen reaction")
        }
    }
}
