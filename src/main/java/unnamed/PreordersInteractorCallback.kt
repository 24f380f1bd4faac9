/*
 * On success onSuccess receives the list, and its count parameter receives the response's score,
 * which may be null.
 */
package unnamed

/**
 * Hears how a preorder list load ended.
 */
interface PreordersInteractorCallback {
    fun onFailure(supportMessage: SupportMessage, isBadToken: Boolean)

    fun onSuccess(preorders: List<Preorder>, count: Int?)
}
