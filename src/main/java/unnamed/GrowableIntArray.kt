/*
 * An int array builder. It reserves at least 10 slots on creation, grows by doubling or straight
 * to the requested capacity, and build copies the first size elements.
 */
package unnamed

internal class GrowableIntArray(initialData: IntArray) : ArrayBuilder<IntArray>() {
    private var data = initialData
    private var size = initialData.size

    init {
        ensureCapacity(10)
    }

    override fun filledSize(): Int = size

    override fun build(): IntArray = data.copyOf(size)

    override fun ensureCapacity(capacity: Int) {
        if (data.size < capacity) {
            val oldData = data
            // For example, 10 slots grow to 20 for capacity 12 and to 25 for capacity 25.
            val newSize = if (capacity < oldData.size * 2) oldData.size * 2 else capacity
            data = oldData.copyOf(newSize)
        }
    }
}
