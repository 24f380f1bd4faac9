package unnamed

/**
 * Holds the bytes decoded from a fixed hex literal; the value is built once, when the object is
 * first loaded.
 */
object ColorPalette2 {
    @JvmField
    val BLUE = HexBytes.decoder.fromHex("000000ffff")
}
