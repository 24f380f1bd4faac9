/*
 * Coil image target that also exposes its view and current drawable.
 */
package unnamed

import coil.target.Target as ImageTarget

import android.graphics.drawable.Drawable
import android.view.View

interface ViewDrawableHolder: ImageTarget {
    val view: View
    val drawable: Drawable
}
