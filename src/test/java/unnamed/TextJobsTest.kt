/*
 * Covers CyrillicTransliterator's letter mapping and its locale check, and checks that
 * BlankFilteringJoiner drops blank parts.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class TextJobsTest {
    @Test
    fun cyrillicBecomesLatinKeepingCaseAndOtherChars() {
        val t = CyrillicTransliterator()
        // Some letters map to several Latin letters, such as Ж to Zh and Щ to Sch.
        assertEquals("Zhanna Schukina", t.transliterate("Жанна Щукина"))
        // Signs are dropped; Latin, digits and punctuation pass through.
        assertEquals("Obezd 12, Tverskaya St.", t.transliterate("Объезд 12, Тверская St."))
        // Only the first letter of a multi-letter mapping is capitalised.
        assertEquals("ChAShA", t.transliterate("ЧАША"))
    }

    @Test
    fun onlyNonRussianLocalesNeedTransliteration() {
        val saved = Locale.getDefault()
        try {
            // The default Locale is swapped here and restored in finally, so later tests keep the
            // JVM's default.
            Locale.setDefault(Locale("ru", "RU"))
            assertFalse(CyrillicTransliterator().needsTransliteration())
            Locale.setDefault(Locale.UK)
            assertTrue(CyrillicTransliterator().needsTransliteration())
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun joinerDropsBlankParts() {
        // Empty and whitespace-only parts are dropped and the rest joined with single spaces. An
        // empty list gives an empty string.
        assertEquals("Tverskaya 12", BlankFilteringJoiner(listOf("", "Tverskaya", " \t", "12")))
        assertEquals("", BlankFilteringJoiner(emptyList()))
    }
}
