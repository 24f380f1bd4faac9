/*
 * Setter contract for the visual properties of a layer: transforms, pivots, alpha, shape, border,
 * stroke, elevation, clipping and an animation duration in milliseconds as a Long. Because it
 * extends Compose Density, implementers also provide the density used for dp-to-pixel conversions.
 */
package unnamed

import androidx.compose.foundation.BorderStroke as LayerBorder
import androidx.compose.ui.graphics.Shape as LayerShape
import androidx.compose.ui.unit.Density as PropertyScope

interface FloatPropertySetter : PropertyScope {
    fun setCornerRadius(cornerRadius: Float)

    fun setScale(scale: Float)

    fun setAlpha(alpha: Float)

    fun setRotation(rotation: Float)

    fun setShape(shape: LayerShape)

    fun setTranslationX(translationX: Float)

    fun setStrokeWidth(strokeWidth: Float)

    fun setPivotY(pivotY: Float)

    fun setTranslationY(translationY: Float)

    fun setElevation(elevation: Float)

    fun setPivotX(pivotX: Float)

    fun setClipToOutline(clipToOutline: Boolean)

    fun setDuration(duration: Long)

    fun setBorder(border: LayerBorder)
}
