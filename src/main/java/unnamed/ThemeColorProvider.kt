/*
 * Reads the content tint and theme from composition locals. computeOffset returns the tint, or a
 * light fallback when a dark theme meets a dark tint, and resolveSpec picks an alpha.
 */
package unnamed

object ThemeColorProvider : Measurements {
    override fun computeOffset(composer: ComposerHandle, changed: Int): Long {
        composer.startGroup(-1141625811)
        var spec = composer.readLocal(LocalContentTint).value

        val isLight = composer.readLocal(LocalThemeColors).isLight()
        // Dark content on a dark theme falls back to a light color
        if (!isLight && colorLuminance(spec) < 0.5) {
            spec = ColorValue.LIGHT_FALLBACK
        }
        composer.endGroup()
        return spec
    }

    override fun resolveSpec(composer: ComposerHandle, changed: Int): AlphaSpec {
        composer.startGroup(929632194)
        val spec = composer.readLocal(LocalContentTint).value
        val usesLightTheme = composer.readLocal(LocalThemeColors).isLight()
        // On a light theme, luminance 0.7 picks the high alpha and exactly 0.5 the low one; dark
        // themes always use darkThemeAlpha.
        val themeConfig = when {
            usesLightTheme ->
                if (colorLuminance(spec) > 0.5) highLuminanceLightAlpha else lowLuminanceLightAlpha

            else -> darkThemeAlpha
        }
        composer.endGroup()
        return themeConfig
    }
}
