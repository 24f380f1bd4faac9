/*
 * Wraps a list of Compose Locale values as a read-only Collection, forwarding membership,
 * emptiness and iteration to the list; equality and hash come from the list alone.
 */
package unnamed

import androidx.compose.ui.text.intl.Locale

class ReadOnlyList(val items: List<Locale>) : Collection<Locale> {
    /**
     * size reports this count captured at construction, not items.size read later.
     */
    private val itemCount: Int = items.size

    fun getItem(i: Int): Locale = items[i]

    override val size: Int
        get() = itemCount

    override fun contains(element: Locale): Boolean = items.contains(element)

    override fun containsAll(elements: Collection<Locale>): Boolean = items.containsAll(elements)

    override fun isEmpty(): Boolean = items.isEmpty()

    override fun iterator(): Iterator<Locale> = items.iterator()

    /**
     * Prints as LocaleList(localeList=[...]), not under this class's name.
     */
    override fun toString(): String = "LocaleList(" + "localeList=" + items + ')'

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadOnlyList) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int = items.hashCode()
}
