/*
 * Keeps per-pointer states alongside an event snapshot, with a dirty flag.
 */
package unnamed

class StateLookup(
    val states: Map<PointerId, PointerState>,
    val snapshot: PointerEventData
) {

    var dirty: Boolean = false

    fun isVisibleAt(pointer: PointerId): Boolean {
        // Returns false when the pointer is absent from the snapshot.
        return snapshot.pointers
            .firstOrNull { it.id == pointer }
            ?.down
            ?: false
    }

}
