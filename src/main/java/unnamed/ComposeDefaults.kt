/*
 * Holds a short linear float tween and builds a remembered ripple indication. The indication is
 * rebuilt only when the bounded flag or radius key changes. Color goes in as updated state, so a
 * new color reuses the cached indication.
 */
package unnamed

object ComposeDefaults {
    @JvmField
    val DefaultFloatValue = TweenAnimation<Float>(durationMillis = 15, easing = Easings.Linear)

    // Bits 1, 2 and 4 of defaults select the default bounded, radius and color values.
    @JvmStatic
    fun rememberIndication(
        bounded: Boolean,
        radius: Float,
        color: Long,
        composer: ComposerScope,
        changed: Int,
        defaults: Int
    ): TouchIndication {
        composer.startGroup(-1508283743)
        val isBounded = if ((defaults and 1) != 0) true else bounded
        val rippleRadius = if ((defaults and 2) != 0) Float.NaN else radius
        val rippleColor = if ((defaults and 4) != 0) ColorValue.Unspecified else color
        val colorState = ComposeState.rememberUpdatedState(ColorValue(rippleColor), composer, changed shr 6 and 0xe)
        val boundedKey: Boolean = isBounded
        val radiusKey = DpValue(rippleRadius)
        composer.startGroup(-3686552)
        val keysChanged = composer.changed(boundedKey) or composer.changed(radiusKey)
        var indication: Any? = composer.rememberedValue()
        // Empty marks a slot with nothing remembered yet, so the first call always creates the
        // indication.
        if (keysChanged || indication === ComposerScope.Empty) {
            indication = RippleIndication(isBounded, rippleRadius, colorState)
            composer.updateRememberedValue(indication)
        }
        // Closes the inner group before the outer one, keeping each startGroup paired with an
        // endGroup.
        composer.endGroup()
        val result = indication as RippleIndication
        composer.endGroup()
        return result
    }
}
