/*
 * Draw-behind callback that writes Unit to a MutableState each time it is invoked; the DrawScope
 * itself is not used.
 */
package unnamed

import androidx.compose.runtime.MutableState as Invalidator
import androidx.compose.ui.graphics.drawscope.DrawScope

private class DrawBehindCallback(private val invalidator: Invalidator<Unit>) : Function1<DrawScope, Unit> {
    override fun invoke(drawBehind: DrawScope) {
        invalidator.value = Unit
    }
}
