/*
 * Contract only; each implementation decides what needsTransliteration reports.
 */
package unnamed

/**
 * Turns text of another script into Latin letters.
 */
interface Transliterator {
    fun transliterate(s: String): String

    fun needsTransliteration(): Boolean
}
