/*
 * Looks up a position in the holder's table, null when info or table is absent.
 */
package unnamed

class HostIndexLookup(val holder: InteractionState) : (Int) -> Rect2? {
    override fun invoke(pos: Int): Rect2? = holder.info?.table?.lookup(pos)
}
