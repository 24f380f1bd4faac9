/*
 * Builds one text style by blending, at position fraction, the two styles read from fields C and d
 * of composer.o(rp4.F), then passes it with color and content to ze4.F. The span part and the
 * paragraph part are taken apart field by field, and each start and stop pair is handed with
 * fraction to a helper. The results are rebuilt into d54 and fx2 and then combined into uh4. When
 * overrideColor is set, overrideColorValue is applied to the combined style through uh4.F before
 * the call.
 */
package unnamed

internal class AnimatedContentTransition(
    private val fraction: Float,
    private val color: Long,
    private val content: (a50, Int) -> Unit,
    private val changed: Int,
    private val overrideColor: Boolean,
    private val overrideColorValue: Long
) : (a50, Int) -> Unit {

    override fun invoke(composer: a50, flags: Int) {
        // For flags 2 or 6, (flags and 0xb) xor 2 is 0, so if composer.i() is also true only
        // composer.p() runs and no style is built. For flags 3 the result is 1, so the else branch
        // runs.
        if (((flags and 0xb) xor 2) == 0 && composer.i()) {
            composer.p()
        } else {
            val typography = rp4.F
            val start = composer.o(typography).C
            val stop = composer.o(typography).d

            // Interpolates the span part of the two styles
            val startSpan = start.D()
            val stopSpan = stop.D()
            val spanColor = ir0.A(startSpan.F, stopSpan.F, fraction)
            val fontFamily = o80.h(startSpan.Z, stopSpan.Z, fraction)
            val fontSize = o80.i(startSpan.V, stopSpan.V, fraction)
            val startWeight = startSpan.Code ?: r51.g
            val stopWeight = stopSpan.Code ?: r51.g
            val startWeightValue = startWeight.a
            // The weight is a0.z of (stop minus start) times fraction, plus the start value, then
            // passed to fz1.i with 1 and 1000. For 400 to 700 at fraction 0.5, a0.z receives 150.0
            // and 400 is added to its result.
            val weight = r51(fz1.i(a0.z((stopWeight.a - startWeightValue).toDouble() * fraction) + startWeightValue, 1, 1000))
            val fontStyle = o80.h(startSpan.D, stopSpan.D, fraction)
            val fontSynthesis = o80.h(startSpan.L, stopSpan.L, fraction)
            val fontFeatureSettings = o80.h(startSpan.C, stopSpan.C, fraction)
            val letterSpacing = o80.i(startSpan.I, stopSpan.I, fraction)
            // A null weight, baseline shift, transform or shadow is replaced by a fixed default,
            // so a value set on only one side still has a partner to blend with.
            val startShift = startSpan.a?.F ?: 0.0f
            val baselineShift = ze5.G(startShift, stopSpan.a?.F ?: 0.0f, fraction)
            val startTransform = startSpan.b ?: yg4.Code
            val stopTransform = stopSpan.b ?: yg4.Code
            val scaleX = ze5.G(startTransform.F, stopTransform.F, fraction)
            val skewX = ze5.G(startTransform.V, stopTransform.V, fraction)
            val transform = yg4(scaleX, skewX)
            val localeList = o80.h(startSpan.c, stopSpan.c, fraction)
            val background = ir0.A(startSpan.d, stopSpan.d, fraction)
            val decoration = o80.h(startSpan.e, stopSpan.e, fraction)
            val startShadow = startSpan.f ?: dy3(0L, 0L, 0.0f, 7)
            val stopShadow = stopSpan.f ?: dy3(0L, 0L, 0.0f, 7)
            val shadowColor = ir0.A(startShadow.F, stopShadow.F, fraction)
            val startOffset = startShadow.V
            val stopOffset = stopShadow.V
            // The shadow offset is split into two parts with ks2.Code and ks2.D, each part is
            // blended separately, and b60.Code joins them again.
            val shadowOffset = b60.Code(
                ze5.G(ks2.Code(startOffset), ks2.Code(stopOffset), fraction),
                ze5.G(ks2.D(startOffset), ks2.D(stopOffset), fraction)
            )
            val blur = ze5.G(startShadow.Code, stopShadow.Code, fraction)
            val shadow = dy3(shadowColor, shadowOffset, blur, null)
            val shift = fl(baselineShift)
            val spanStyle = d54(
                spanColor, fontSize, weight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
                letterSpacing, shift, transform, localeList, background, decoration, shadow, null
            )

            // Interpolates the paragraph part of the two styles
            val startParagraph = start.Code()
            val stopParagraph = stop.Code()
            val textAlign = o80.h(startParagraph.F, stopParagraph.F, fraction)
            val textDirection = o80.h(startParagraph.V, stopParagraph.V, fraction)
            val lineHeight = o80.i(startParagraph.Code, stopParagraph.Code, fraction)
            // A missing indent becomes zg4(0L, 0L, 3), and the two indent parts are then blended
            // separately.
            val startIndent = startParagraph.D ?: zg4(0L, 0L, 3)
            val stopIndent = stopParagraph.D ?: zg4(0L, 0L, 3)
            val firstLine = o80.i(startIndent.F, stopIndent.F, fraction)
            val restLine = o80.i(startIndent.V, stopIndent.V, fraction)
            val indent = zg4(firstLine, restLine, null)
            val paragraphStyle = fx2(textAlign, textDirection, lineHeight, indent, null)

            val style = uh4(spanStyle, paragraphStyle)
            val finalStyle = if (overrideColor) {
                uh4.F(style, overrideColorValue, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null,
                        0L, null, 262142)
            } else {
                style
            }
            // The flag argument takes changed shifted right by 6 and masked with 0xe, then sets
            // 0x180. For changed 0x80 the masked part is 2, so 0x182 is passed.
            ze4.F(color, finalStyle, null, content, composer, ((changed shr 6) and 0xe) or 0x180, 0)
        }
    }
}
