/*
 * Masking keeps a negative value's sign bits out of the type half.
 */
package unnamed

object UnitPacking {
    /** The unit type in the high 32 bits, the value's float bits in the low 32. */
    fun pack(type: Long, value: Float): Long = type or (value.toRawBits().toLong() and 0xFFFFFFFFL)
}
