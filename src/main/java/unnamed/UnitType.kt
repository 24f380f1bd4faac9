/*
 * isSame is plain equality of the two packed Long values.
 */
package unnamed

/**
 * Text unit types (unspecified 0, sp 1 shl 32, em 2 shl 32), kept in the high half of a packed unit.
 */
object UnitType {
    fun isSame(a: Long, b: Long): Boolean = a == b
}
