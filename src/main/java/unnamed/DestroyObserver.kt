/*
 * Ties a ComposeHostView's composition to a lifecycle. Every event except ON_DESTROY is ignored,
 * and on destroy the composition is disposed so that it does not outlive its owner.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Disposes the view's composition when the lifecycle it observes is destroyed.
 */
class DestroyObserver(private val view: ComposeHostView) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            view.disposeComposition()
        }
    }
}
