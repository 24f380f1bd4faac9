/*
 * The same single dispose method, typed separately for DisposableHolder2.
 */
package unnamed

/**
 * What a [DisposableHolder2] disposes.
 */
interface DisposeTarget {
    fun dispose()
}
