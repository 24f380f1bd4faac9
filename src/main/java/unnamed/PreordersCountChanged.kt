package unnamed

/**
 * The preorder count the last poll found.
 */
data class PreordersCountChanged(val count: Int) : Action
