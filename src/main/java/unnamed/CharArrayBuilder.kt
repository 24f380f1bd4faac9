/*
 * Wraps a char array as an ArrayBuilder whose length is the used count, and build copies exactly
 * that many chars.
 */
package unnamed

class CharArrayBuilder(cs: CharArray) : ArrayBuilder<CharArray>() {
    var chars: CharArray = cs
    var size: Int = cs.size

    override fun length(): Int {
        return this.size
    }

    override fun build(): CharArray {
        return chars.copyOf(this.size)
    }

    init {
        ensureCapacity(10)
    }

    /**
     * Grows to double the length or to minCapacity, whichever is larger: 4 chars with minimum 10
     * give 10, and 8 chars give 16.
     */
    override fun ensureCapacity(minCapacity: Int) {
        if (chars.size < minCapacity) {
            val size = chars.size * 2
            chars = if (minCapacity < size) chars.copyOf(size) else chars.copyOf(minCapacity)
        }
    }
}
