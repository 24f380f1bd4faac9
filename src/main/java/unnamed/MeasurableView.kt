/*
 * Lets a View serve as a size resolver by measuring its width and then its height. measure returns
 * null as soon as either side comes out not positive; otherwise it returns a Size of both. For
 * each side, resolveSize tries the layout param size minus padding, then the laid-out size minus
 * padding. If the param is WRAP_CONTENT, it then falls back to the display size. Padding counts
 * only when hasPadding returns true. removeOnPreDraw detaches a pre-draw listener through
 * whichever observer can still be used.
 */
package unnamed

import android.util.DisplayMetrics
import coil.size.Size
import coil.size.SizeResolver as MeasureTarget
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

interface MeasurableView<T : View> : MeasureTarget {

    val view: T

    fun hasPadding(): Boolean

    object MeasurableViewHelper {

        fun <T : View> measure(target: MeasurableView<T>): Size? {
            // Missing layout params are treated as -1, the MATCH_PARENT value, so that side never
            // falls back to the display size.
            val widthSpec = target.view.layoutParams?.width ?: -1
            val baseWidth = target.view.width
            val widthHelper = if (target.hasPadding()) {
                target.view.paddingLeft + target.view.paddingRight
            } else {
                0
            }
            val width = resolveSize(target, widthSpec, baseWidth, widthHelper, true)
            if (width <= 0) return null

            val heightSpec = target.view.layoutParams?.height ?: -1
            val baseHeight = target.view.height
            val heightHelper = if (target.hasPadding()) {
                target.view.paddingTop + target.view.paddingBottom
            } else {
                0
            }
            val height = resolveSize(target, heightSpec, baseHeight, heightHelper, false)
            if (height <= 0) return null

            return Size(width, height)
        }

        fun removeOnPreDraw(
            target: MeasurableView<*>,
            viewTreeObserver: ViewTreeObserver,
            onPreDrawListener: ViewTreeObserver.OnPreDrawListener
        ) {
            // An observer that is no longer alive cannot be used, so the listener is removed
            // through the view's current observer instead.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(onPreDrawListener)
            } else {
                target.view.viewTreeObserver.removeOnPreDrawListener(onPreDrawListener)
            }
        }

        fun <T : View> resolveSize(
            target: MeasurableView<T>,
            spec: Int,
            baseSize: Int,
            helper: Int,
            isWidth: Boolean
        ): Int {
            // Example: spec 300 with padding 20 gives 280. WRAP_CONTENT (-2) gives -22 and a
            // laid-out width of 0 gives -20, so the display width is used.
            val specSize = spec - helper
            if (specSize > 0) return specSize

            val size = baseSize - helper
            if (size > 0) return size

            // Any other unresolved spec, MATCH_PARENT included, yields -1, which makes measure
            // return null.
            if (spec != ViewGroup.LayoutParams.WRAP_CONTENT) return -1

            // For WRAP_CONTENT fall back to the display size.
            val displayMetrics: DisplayMetrics = target.view.context.resources.displayMetrics
            return if (isWidth) {
                displayMetrics.widthPixels
            } else {
                displayMetrics.heightPixels
            }
        }
    }
}
