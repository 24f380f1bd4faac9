/*
 * Holds one fixed byte array, decoded from a hex literal at class load.
 */
package unnamed

import com.google.crypto.tink.subtle.Hex

object ColorPalette2 {
    @JvmField
    val BLUE = Hex.decode("000000ffff")
}
