/*
 * Wraps a boolean array as a growable buffer whose logical size starts at the array length.
 */
package unnamed

class BooleanArrayList(booleanArray: BooleanArray) : ArrayBuffer<BooleanArray>() {
    var elements = booleanArray
    var size = booleanArray.size

    init {
        ensureCapacity(10)
    }

    override fun size(): Int {
        return size
    }

    override fun toArray(): BooleanArray {
        return elements.copyOf(size)
    }

    override fun ensureCapacity(n: Int) {
        if (elements.size < n) {
            // Grows to double the current length or to n, whichever is larger; for example, length
            // 4 with n = 10 grows to 10.
            val size = elements.size * 2
            val size2 = if (n < size) size else n
            elements = elements.copyOf(size2)
        }
    }
}
