/*
 * Builds a measure modifier from a text style. Density, font family resolver and layout direction
 * are read from composition locals. One StyledLayoutCache is remembered across recompositions and
 * updated with the current values on each call. That cache is then wrapped in a
 * StyledMeasurePolicy inside a MeasureModifier.
 */
package unnamed

class StyledComposedModifier(
    val style: TextStyleModel,
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        // This outer group is closed only after the modifier is built; start and end calls must
        // stay balanced.
        composer.startReplaceableGroup(31601380)

        val density = composer.consume(LocalDensity)
        val resolver = composer.consume(FontFamilyResolver)
        val layoutDirection = composer.consume(LocalLayoutDirection)

        val computedStyle = style
        composer.startReplaceableGroup(-3687241)
        var cache = composer.rememberedValue()
        // The cache is built only when the remembered slot is Composer.Empty, that is on first
        // composition. Later calls reuse the same object.
        if (cache === Composer.Empty) {
            cache = StyledLayoutCache(
                layoutDirection,
                density,
                resolver,
                computedStyle,
            )
            composer.updateRememberedValue(cache)
        }
        composer.endReplaceableGroup()
        val layoutCache = cache as StyledLayoutCache

        // The update runs on every call, so changed locals or a new style still reach a cache that
        // was created earlier.
        layoutCache.update(layoutDirection, density, resolver, style)

        // A new policy and modifier are created on each call, but they share the remembered cache.
        val measurePolicy = StyledMeasurePolicy(layoutCache)

        val result = MeasureModifier(measurePolicy, NoInspectorInfo)
        composer.endReplaceableGroup()

        return result
    }
}
