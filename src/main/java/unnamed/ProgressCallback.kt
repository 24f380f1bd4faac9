/*
 * A fun interface, so callers can pass a lambda receiving each Float progress value.
 */
package unnamed

fun interface ProgressCallback {
    fun onProgress(progress: Float)
}
