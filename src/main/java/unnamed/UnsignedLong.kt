/*
 * Holds 64 bits read as an unsigned number, giving unsigned ordering and decimal text.
 */
package unnamed

class UnsignedLong(val value: Long) : Comparable<Any?> {
    override fun compareTo(other: Any?): Int {
        // Flipping the sign bit maps unsigned order onto signed order, so -1, the largest value,
        // becomes Long.MAX_VALUE.
        return (value xor Long.MIN_VALUE).compareTo((other as UnsignedLong).value xor Long.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        return other is UnsignedLong && value == other.value
    }

    override fun hashCode(): Int {
        return (value xor (value ushr 32)).toInt()
    }

    override fun toString(): String {
        return if (value >= 0) {
            value.toString(10)
        } else {
            // Unsigned division by 10: halve, divide, double, then correct the remainder
            val quot = (value ushr 1) / 10 * 2
            // rem lies in 0..19. For -1, quot is 1844674407370955160 and rem is 15, which gives
            // 1844674407370955161 followed by 5.
            val rem = (value - quot * 10).toInt()
            if (rem >= 10) (quot + 1).toString(10) + (rem - 10).toString(10) else quot.toString(10) + rem.toString(10)
        }
    }
}
