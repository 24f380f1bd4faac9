/*
 * Writes a string as a double-quoted literal, replacing any character whose code is below 93 and
 * has an escapeTable entry. The init block fills escapeTable and flagTable; appendEscaped reads
 * only escapeTable.
 */
package unnamed

object JsonEscaper {
    @JvmField
    val escapeTable = arrayOfNulls<String>(93)

    @JvmField
    val flagTable = ByteArray(93)

    init {
        for (i in 0..31) {
            // Each code from 0 to 31 gets four lowercase hex digits from successive 4-bit shifts;
            // for 31 that is 0, 0, 1, f, giving "001f".
            escapeTable[i] =
                "" + hexDigit(i shr 12) + hexDigit(
                    i shr 8
                ) + hexDigit(i shr 4) + hexDigit(i)
        }
        escapeTable['\"'.code] = "\\\""
        escapeTable['\\'.code] = "\\\\"
        escapeTable['\t'.code] = ""
        escapeTable[8] = ""
        escapeTable['\n'.code] = ""
        escapeTable[13] = ""
        escapeTable[12] = ""

        // create flag table for escaped or potentially unsafe characters.
        for (i in 0..31) {
            // Control codes are marked 1 first, then characters with a short escape get that
            // escape's letter instead, so newline maps to 'n'.
            flagTable[i] = 1
        }
        flagTable['\"'.code] = '"'.code.toByte()
        flagTable['\\'.code] = '\\'.code.toByte()
        flagTable['\t'.code] = 't'.code.toByte()
        flagTable[8] = 'b'.code.toByte()
        flagTable['\n'.code] = 'n'.code.toByte()
        flagTable[13] = 'r'.code.toByte()
        flagTable[12] = 'f'.code.toByte()
    }

    @JvmStatic
    fun appendEscaped(sb: StringBuilder, s: String) {
        sb.append('"')
        var offset = 0
        var i = 0
        // Runs s.length times while i walks forward from 0.
        for (len in s.length - 1 downTo 0) {
            val c = s[i]
            // Codes of 93 and above have no table slot and are copied as they are.
            val escaped = if (c.code < escapeTable.size) escapeTable[c.code] else null
            if (escaped != null) {
                // Copies the plain run since the last replacement, then the replacement; offset
                // then points just past the replaced character.
                sb.append(s, offset, i)
                sb.append(escaped)
                offset = i + 1
            }
            i++
        }
        // An offset of 0 means nothing was replaced, so the whole string is appended in one call.
        if (offset != 0) {
            sb.append(s, offset, s.length)
        } else {
            sb.append(s)
        }
        sb.append('"')
    }

    @JvmStatic
    fun hexDigit(x: Int): Char {
        // Keeps the low 4 bits; 11 gives 'b' and 3 gives '3'.
        val d = x and 0xF
        return if (d < 10) '0' + d else 'a' + d - 10
    }
}
