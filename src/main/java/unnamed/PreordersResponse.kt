package unnamed

/**
 * The driver's preorders with the loyalty score, as the server sends them.
 */
data class PreordersResponse(val preorders: List<Preorder> = emptyList(), val score: Int? = null)
