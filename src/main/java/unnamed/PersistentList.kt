/*
 * Declares a list type whose editing methods each return a PersistentList, plus a mutable builder
 * whose build() turns accumulated edits back into a PersistentList.
 */
package unnamed

interface PersistentList<E> : IndexedList<E>, Collection<E> {
    interface PersistentListBuilder<E> : MutableList<E>, MutableCollection<E> {
        fun build(): PersistentList<E>
    }

    fun add(item: E): PersistentList<E>
    fun add(index: Int, item: E): PersistentList<E>
    fun addAll(items: Collection<E>): PersistentList<E>
    fun remove(item: E): PersistentList<E>
    fun remove(predicate: (E) -> Boolean): PersistentList<E>
    fun removeAt(index: Int): PersistentList<E>
    fun removeAll(items: Collection<E>): PersistentList<E>

    operator fun set(index: Int, item: E): PersistentList<E>

    fun builder(): PersistentListBuilder<E>
}
