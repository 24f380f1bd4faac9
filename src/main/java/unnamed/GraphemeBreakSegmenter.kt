/*
 * Finds the user-perceived character next to a cursor using a locale-specific character
 * BreakIterator, whose text setText keeps in step with the base segmenter's. Both searches return
 * null for empty text or a cursor with nothing beyond it. They clamp the cursor into the text and
 * step the iterator until they stand on a boundary, then return the range up to the neighbouring
 * boundary.
 */
package unnamed

import java.text.BreakIterator
import java.util.Locale

open class GraphemeBreakSegmenter(locale: Locale) : BaseSegmenter() {
    lateinit var impl: BreakIterator

    init {
        impl = BreakIterator.getCharacterInstance(locale)
    }

    override fun setText(text: String) {
        super.setText(text)
        // Without this call impl would index a different text than currentText returns, and its
        // offsets would not match.
        impl.setText(text)
    }

    override fun followingWordRange(cursor: Int): IntArray? {
        val text = currentText()
        val len = text.length
        if (len <= 0) {
            return null
        }

        if (cursor >= len) {
            return null
        }

        var c0 = cursor
        if (cursor < 0) {
            c0 = 0
        }

        while (true) {
            if (impl.isBoundary(c0)) {
                val c2 = impl.following(c0)
                if (c2 == BreakIterator.DONE) {
                    return null
                }
                // Example: in "ab" cursor 0 is a boundary and following gives 1, so the range is 0
                // to 1; a cursor inside a multi-char cluster first moves to that cluster's end and
                // returns the next cluster.
                return rangeOf(c0, c2)
            } else {
                val c2 = impl.following(c0)
                if (c2 == BreakIterator.DONE) {
                    return null
                }
                c0 = c2
            }
        }
    }

    override fun precedingWordRange(cursor: Int): IntArray? {
        val text = currentText()
        val len = text.length
        if (len <= 0) {
            return null
        }

        if (cursor <= 0) {
            return null
        }

        var c1 = cursor
        if (cursor > len) {
            c1 = len
        }

        while (true) {
            if (impl.isBoundary(c1)) {
                val c0 = impl.preceding(c1)
                if (c0 == BreakIterator.DONE) {
                    return null
                }
                return rangeOf(c0, c1)
            } else {
                val c2 = impl.preceding(c1)
                if (c2 == BreakIterator.DONE) {
                    return null
                } else {
                    c1 = c2
                }
            }
        }
    }

    companion object {
        var sharedInstance: GraphemeBreakSegmenter? = null
    }
}
