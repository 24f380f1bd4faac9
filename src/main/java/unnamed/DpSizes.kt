package unnamed

import androidx.compose.ui.util.packFloats

internal class DpSizes {
    companion object {
        @JvmField
        val ZeroSize: Long = packFloats(0.0f, 0.0f)

        @JvmField
        val Unspecified: Long = packFloats(Float.NaN, Float.NaN)

        @JvmStatic
        fun width(packedValue: Long): Float {
            // Check if DpSize is unspecified
            check(packedValue != Unspecified) { "DpSize is unspecified" }
            // Width sits in the high 32 bits as float bits; Unspecified throws
            // IllegalStateException.
            return Float.fromBits((packedValue shr 32).toInt())
        }

        @JvmStatic
        fun height(packedValue: Long): Float {
            // Check if DpSize is unspecified
            check(packedValue != Unspecified) { "DpSize is unspecified" }
            // Height sits in the low 32 bits.
            return Float.fromBits((packedValue and 0xffffffffL).toInt())
        }
    }
}
