/*
 * A single hook that frees whatever an implementation holds.
 */
package unnamed

/**
 * Releases what it holds.
 */
interface Releaser {
    fun release()
}
