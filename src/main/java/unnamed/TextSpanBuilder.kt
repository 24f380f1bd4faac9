/*
 * Stacks span start offsets so nested spans close in reverse order.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import java.util.ArrayDeque

/**
 * Builds styled text: a pushed span covers what is appended until it is applied (the last pushed
 * first); build applies any still open.
 */
class TextSpanBuilder {
    private val text = SpannableStringBuilder()
    private val open = ArrayDeque<Pair<Int, Any>>()

    fun append(part: CharSequence) {
        text.append(part)
    }

    fun pushSpan(span: Any) {
        open.addLast(text.length to span)
    }

    /**
     * removeLast throws NoSuchElementException if no span is open.
     */
    fun applyTopSpan() {
        val (start, span) = open.removeLast()
        // push bold, "ab", push italic, "cd", apply: italic covers 2 to 4; build then adds bold
        // over 0 to 4.
        text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun build(): CharSequence {
        while (open.isNotEmpty()) applyTopSpan()
        return text
    }
}
