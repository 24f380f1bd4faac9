/*
 * Transliterates text one character at a time by looking up each character's lowercase form in
 * TABLE. Characters with no entry are copied unchanged, so digits, punctuation and Latin text pass
 * through. needsTransliteration uses the default locale to decide whether callers should apply it.
 */
package unnamed

import java.util.Locale

/**
 * Transliterates Cyrillic text into Latin characters.
 */
class CyrillicTransliterator : Transliterator {

    override fun transliterate(s: String): String {
        val sb = StringBuilder()
        s.forEach { c ->
            val lc = c.lowercaseChar()
            // Lookup uses the lowercase form, so one table entry covers both cases.
            val tr = TABLE[lc]
            if (tr == null) {
                sb.append(c)
            } else if (tr.isNotEmpty()) {
                if (c.isUpperCase()) {
                    val first = tr[0]
                    val rest = tr.substring(1)
                    sb.append(first.uppercaseChar()).append(rest)
                } else {
                    sb.append(tr)
                }
            }
        }
        return sb.toString()
    }

    override fun needsTransliteration(): Boolean {
        // True for every default language except RU, compared ignoring case.
        return !"RU".equals(Locale.getDefault().language, true)
    }

    companion object {

        val TABLE: Map<Char, String> by lazy {
            mapOf(
                '\u0430' to "a",
                '\u0431' to "b",
                '\u0432' to "v",
                '\u0433' to "g",
                '\u0434' to "d",
                '\u0435' to "e",
                '\u0451' to "e",
                '\u0436' to "zh",
                '\u0437' to "z",
                '\u0438' to "i",
                '\u0439' to "y",
                '\u043a' to "k",
                '\u043b' to "l",
                '\u043c' to "m",
                '\u043d' to "n",
                '\u043e' to "o",
                '\u043f' to "p",
                '\u0440' to "r",
                '\u0441' to "s",
                '\u0442' to "t",
                '\u0443' to "u",
                '\u0444' to "f",
                '\u0445' to "h",
                '\u0446' to "ts",
                '\u0447' to "ch",
                '\u0448' to "sh",
                '\u0449' to "sch",
                '\u044a' to "",
                '\u044b' to "y",
                '\u044c' to "",
                '\u044d' to "e",
                '\u044e' to "yu",
                '\u044f' to "ya"
            )
        }

    }
}
