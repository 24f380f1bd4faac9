/*
 * A container view whose draw-dispatch overrides are empty, so it draws no children.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas

class ScrollContainerView(context: Context) : ChildContainerView(context) {
    override fun dispatchGetDisplayList() {
    }

    override fun dispatchDraw(canvas: Canvas) {
    }
}
