package unnamed

import androidx.compose.ui.text.input.TextFieldValue as HistoryItem

/**
 * Bounded history of [HistoryItem]s.
 */
class BoundedHistory(
    val maxLength: Int = 100_000,
) {

    var lastNode: HistoryNode? = null

    var cursor: HistoryNode? = null

    var totalLength: Int = 0

    var locked: Boolean = false
    var timestamp: Long? = null

    /**
     * append item to the bounded history, drop the oldest
     * node once the total length exceeds the max length
     *
     * @param item the history item
     */
    fun append(item: HistoryItem) {
        // Any append releases the lock, even when the item is a duplicate.
        locked = false
        // An item equal to the newest one is ignored.
        if (item == lastNode?.value) {
            return
        }
        // Same segment text replaces the newest node in place without changing totalLength.
        if (lastNode?.value?.annotatedString?.text == item.annotatedString.text) {
            lastNode?.value = item
        } else {
            lastNode = HistoryNode(lastNode, item)
            // A new node invalidates any navigation cursor.
            cursor = null
            totalLength += item.annotatedString.text.length
            // Trimming unlinks only the oldest node and never lowers totalLength, so once exceeded
            // every later append trims another node.
            if (totalLength > maxLength) {
                var start = lastNode
                while (start?.prev?.prev != null) {
                    start = start?.prev
                }
                start ?: return
                start.prev = null
            }
        }
    }

    class HistoryNode(
        var prev: HistoryNode?,
        var value: HistoryItem,
    )
}
