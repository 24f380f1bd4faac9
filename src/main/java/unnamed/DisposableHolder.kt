/*
 * Holds one DisposableStore, created with the holder and never replaced.
 */
package unnamed

class DisposableHolder {
    val store = DisposableStore()
}
