/*
 * isBadToken tells the listener whether a failure came from a refused sign-in.
 */
package unnamed

/**
 * Hears each preorder count polled, and a poll that failed.
 */
interface PreordersCountInteractorCallback {
    fun onFailure(supportMessage: SupportMessage, isBadToken: Boolean)

    fun onCountChanged(count: Int)
}
