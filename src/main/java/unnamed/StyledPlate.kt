/*
 * Number plates split into parts and joined by country-specific layouts. Fr joins with hyphens, De
 * with spaces, and Gb puts letters and digits together before a space. Ru is the only format that
 * uses highlightColor. Each subclass keeps its parts as plain strings with no checks.
 */
package unnamed

import android.text.style.ForegroundColorSpan

sealed class StyledPlate {

    abstract fun format(highlightColor: Int): CharSequence

    data class Fr(
        val firstLetters: String,
        val digits: String,
        val lastLetters: String
    ) : StyledPlate() {
        override fun format(highlightColor: Int): CharSequence {
            // For example, Fr("AB", "123", "CD") formats as "AB-123-CD".
            return "$firstLetters-$digits-$lastLetters"
        }
    }

    data class De(
        val firstLetters: String,
        val midLetters: String,
        val lastDigits: String
    ) : StyledPlate() {
        override fun format(highlightColor: Int): CharSequence {
            return "$firstLetters $midLetters $lastDigits"
        }

        companion object {
            /**
             * The pattern is one to three letters, a hyphen, one or two letters, then one to four
             * digits. "B-AB1234" gives the groups B, AB and 1234.
             */
            val PATTERN = Regex("^([a-zA-Z]{1,3})-([a-zA-Z]{1,2})([\\d]{1,4})$")
        }
    }

    data class Gb(
        val firstLetters: String,
        val digits: String,
        val lastLetters: String
    ) : StyledPlate() {

        override fun format(highlightColor: Int): CharSequence {
            // For example, Gb("AB", "12", "CDE") formats as "AB12 CDE".
            return "$firstLetters$digits $lastLetters"
        }
    }

    data class Ru(
        val firstLetter: String,
        val digits: String,
        val lastLetters: String,
        val region: String
    ) : StyledPlate() {

        override fun format(highlightColor: Int): CharSequence {
            return TextSpanBuilder().run {
                // The first span is applied right after firstLetter. The second is pushed before
                // lastLetters and applied only after region, so digits stay outside both
                // highlights.
                pushSpan(ForegroundColorSpan(highlightColor))
                append(firstLetter)
                applyTopSpan()

                append(" ")
                append(digits)
                append(" ")
                pushSpan(ForegroundColorSpan(highlightColor))
                append(lastLetters)
                append(" ")
                append(region)

                applyTopSpan()
                build()
            }
        }
    }
}
