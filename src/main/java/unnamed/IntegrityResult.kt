/*
 * Clean carries nothing, so it is one object; only Detected carries a reason.
 */
package unnamed

sealed class IntegrityResult {
    object Clean : IntegrityResult()

    /** A hooking framework was found; [reason] names it. */
    data class Detected(val reason: String) : IntegrityResult()
}
