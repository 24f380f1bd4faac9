/*
 * Stateless helpers: hex colour text to an ARGB long, an int to its four bytes, a byte to two hex
 * digits, and a display name from optional parts.
 */
package unnamed

/**
 * Hex colour helpers for the JSON colour adapters; colours travel as "#rrggbb" or "#rrggbbaa".
 */
object ErrorMapper {

    /**
     * "#rrggbb" gives 0x00rrggbb; "#rrggbbaa" gives 0xaarrggbb. Other text throws NumberFormatException.
     */
    fun parseColor(text: String): Long {
        val hex = text.removePrefix("#")
        val value = hex.toLong(16)
        return when (hex.length) {
            6 -> value
            // Moves the trailing alpha byte to the top: "#11223344" parses to 0x11223344 and
            // shifts to 0x00112233, then 0x44 goes into bits 24–31, giving 0x44112233.
            8 -> (value shr 8) or ((value and 0xffL) shl 24)
            else -> throw NumberFormatException("Bad colour: $text")
        }
    }

    /**
     * Most significant byte first: 0x0A0B0C0D gives 0A, 0B, 0C, 0D.
     */
    fun toHexBytes(value: Int): List<Byte> = (3 downTo 0).map { (value shr (it * 8)).toByte() }

    /** First and last name joined by a space, leaving out a missing or blank part. */
    fun fullName(firstName: String?, lastName: String?): String =
        listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    fun toHex(byte: Byte): String = "%02x".format(byte.toInt() and 0xff)
}
