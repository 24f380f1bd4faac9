/*
 * Keeps an integer in Compose state that scroll gestures and scroll animations can move, by
 * implementing ScrollableState through a delegate. Each float delta goes through the delegate's
 * lambda. The lambda adds the carried fraction and clamps the sum to 0..maxValue. It then writes
 * the rounded result to valueState and keeps the leftover fraction for the next delta.
 * dispatchRawDelta, scroll and isScrollInProgress only forward to the delegate.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.math.roundToInt
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState as AnimatableValue
import androidx.compose.foundation.gestures.ScrollableState as ScrollableAnimatable
import androidx.compose.foundation.interaction.InteractionSource as InteractionLog
import androidx.compose.foundation.interaction.MutableInteractionSource as MutableInteractionLog

class AnimatedIntState(initialValue: Int) : AnimatableValue {

    companion object {

        val EMPTY: AnimatedIntState? = null

        /**
         * Saves only the integer, so a restored instance starts with maxValue at Int.MAX_VALUE and
         * no carried fraction.
         */
        val SAVER = Saver<AnimatedIntState, Int>(
            save = { it.currentValue },
            restore = { AnimatedIntState(it) })
    }

    val valueState: MutableState<Int> = mutableStateOf(initialValue, structuralEqualityPolicy())
    var fractionRemainder = 0f

    val currentValue: Int
        get() = valueState.value

    val interactions: InteractionLog = MutableInteractionLog()

    /**
     * Upper bound of the clamp, read on each delta; the lower bound is always 0.
     */
    var maxValue: MutableState<Int> = mutableStateOf(Int.MAX_VALUE, structuralEqualityPolicy())

    val delegate: AnimatableValue = ScrollableAnimatable { delta ->
        val compensation: (delta: Float) -> Float = { proposed ->
            // Here we compensate for rounding - store the fraction between integer and float values.
            val absolute = currentValue + proposed + fractionRemainder
            val deltaCoerced = absolute.coerceIn(0f, maxValue.value.toFloat())
            val isClamped = absolute != deltaCoerced
            val deltaActual = deltaCoerced - currentValue
            val deltaActualRound = deltaActual.roundToInt()
            valueState.value = currentValue + deltaActualRound
            val deltaRemain = deltaActual - deltaActualRound
            fractionRemainder = deltaRemain
            if (isClamped) deltaActual else proposed
        }
        // Example: value 10, remainder 0.3 and delta 2.4 give 12.7, so the value becomes 13, the
        // remainder -0.3 and all 2.4 is reported consumed. With maxValue 12, a delta of 5 from 10
        // sets 12 and returns only 2, so the caller sees the rest as unconsumed.
        compensation(delta)
    }

    override fun dispatchRawDelta(pixels: Float): Float = delegate.dispatchRawDelta(pixels)

    override val isScrollInProgress: Boolean
        get() = delegate.isScrollInProgress

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        delegate.scroll(scrollPriority, block)
    }
}
