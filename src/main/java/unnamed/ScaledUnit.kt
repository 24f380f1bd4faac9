/*
 * Holds the packed constant for a value with no unit.
 */
package unnamed

object ScaledUnit {
    /** No unit type and a NaN value. */
    val UNSPECIFIED: Long = UnitPacking.pack(0L, Float.NaN)
}
