/*
 * Provides a mutable list iterator over d13. An ln4 leaf iterator reads the first part of the
 * elements, and the rest are read straight from vector.g at the cursor's distance past the leaf
 * iterator's b. Every operation first compares a snapshot of vector.c() with the live value and
 * throws ConcurrentModificationException if they differ. The iterator's own add, remove and set
 * refresh the snapshot and rebuild the leaf iterator, so only outside changes are caught.
 */
package unnamed

import java.util.ConcurrentModificationException

class PersistentVectorIterator<out T>(
    val vector: d13<T>,
    index: Int
) : l<T>(index, vector.h) {

    private var modCount: Int = vector.c() // modCount for the underlying vector
    /**
     * -1 means nothing has been returned since the last add or remove, so remove and set throw
     * IllegalStateException until next or previous runs.
     */
    private var lastIndex: Int = -1
    private var leafIterator: ln4<out T>? = null

    init {
        updateLeaf()
    }

    private fun checkForComodification() {
        if (modCount != vector.c()) throw ConcurrentModificationException()
    }

    private fun resetIterator() {
        b = vector.h
        modCount = vector.c()
        lastIndex = -1
        updateLeaf()
    }

    private fun updateLeaf() {
        // With no root, next and previous read every element from vector.g by cursor position
        // alone.
        val root = vector.f ?: run {
            this.leafIterator = null
            return
        }
        val rootShift = vector.D() - 1
        val tailIndex = rootShift and 0x1f.inv()

        val listIteratorIndex = if (this.a > tailIndex) tailIndex else this.a
        val rootSize = vector.d
        val treeHeight = rootSize / 5 + 1

        // An existing leaf iterator is reused, and its array is replaced only when it is shorter
        // than the new height.
        leafIterator?.let { leafIterator ->
            leafIterator.a = listIteratorIndex
            leafIterator.b = tailIndex
            leafIterator.c = treeHeight

            if (leafIterator.d.size < treeHeight) {
                leafIterator.d = arrayOfNulls(treeHeight)
            }

            leafIterator.d[0] = root
            leafIterator.e = listIteratorIndex == tailIndex
            leafIterator.L(listIteratorIndex - (if (leafIterator.e) 1 else 0), 1)
        } ?: run {
            this.leafIterator = ln4(root, listIteratorIndex, tailIndex, treeHeight)
        }
    }

    override fun add(element: @UnsafeVariance T) {
        checkForComodification()
        vector.add(this.a, element)
        this.a++
        resetIterator()
    }

    override fun next(): T {
        checkForComodification()
        V()
        lastIndex = this.a
        leafIterator?.let {
            if (it.hasNext()) {
                this.a++
                return it.next()
            } else {
                // leafIterator ran out of values from its trie, so elements must be retrieved from the tail now.
                // a is already at or beyond the end of the trie, so tail must be accessed based on
                // the difference between leafIterator's final b and the overall a.
                return vector.g[this.a++ - it.b] as T
            }
        }
        // leafIterator is null
        return (vector.g[lastIndex] as T).also {
            this.a++
        }
    }

    override fun previous(): T {
        checkForComodification()
        Code()
        lastIndex = this.a - 1
        leafIterator?.let {
            // Example: with b 32 and a 35, the cursor drops to 34 and vector.g[2] is returned.
            if (this.a > it.b) {
                return vector.g[--this.a - it.b] as T
            } else {
                this.a--
                return it.previous()
            }
        }
        // leafIterator is null
        return vector.g[--this.a] as T
    }

    override fun remove() {
        checkForComodification()

        if (lastIndex == -1) {
            throw IllegalStateException()
        }

        vector.Z(lastIndex)

        // After next, the removed element sits behind the cursor, so the cursor moves back and the
        // following next returns the element that shifted into its place; after previous, the
        // cursor already equals lastIndex.
        if (lastIndex < this.a)
            this.a = lastIndex
        resetIterator()
    }

    override fun set(element: @UnsafeVariance T) {
        checkForComodification()
        if (lastIndex == -1) {
            throw IllegalStateException()
        }
        vector.set(lastIndex, element)
        modCount = vector.c()
        updateLeaf()
    }
}
