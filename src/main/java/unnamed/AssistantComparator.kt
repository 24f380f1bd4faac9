/*
 * Sorts AssistantItem rows first: their key is false, which orders before true.
 */
package unnamed

/** Puts the assistant's row before the service switches. */
class AssistantComparator : Comparator<ListItem<*>> {
    override fun compare(a: ListItem<*>, b: ListItem<*>): Int = compareValues(a !is AssistantItem, b !is AssistantItem)
}
