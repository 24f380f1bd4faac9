/*
 * Sealed base holding an optional callback that execute runs if set.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope as BindingHost

sealed class DeferredAction {

    open var action: (() -> Unit)? = null

    abstract fun onBind(host: BindingHost)

    fun execute() {
        action?.invoke()
    }
}
