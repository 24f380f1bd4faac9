/*
 * A single method releases whatever the implementer holds.
 */
package unnamed

/**
 * A handle that can be disposed.
 */
interface DisposeHandle {
    fun dispose()
}
