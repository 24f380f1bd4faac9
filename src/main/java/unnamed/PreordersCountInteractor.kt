/*
 * Starts with the driver's sign info and keeps reporting counts until stop ends it.
 */
package unnamed

/**
 * Keeps the preorder count coming in for a signed-in driver until stopped.
 */
interface PreordersCountInteractor {
    fun start(signInfo: SignInfo)

    fun stop()
}
