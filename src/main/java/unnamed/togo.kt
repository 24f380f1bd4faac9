/*
 * Ties a subscription's disposal to the lifecycle through a destroy observer.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import com.ixratia.coreandroid.redux.ApplyMiddlewareDestroyObserver

/**
 * Disposes the subscription when the lifecycle is destroyed.
 */
fun Disposable.togo(lifecycle: Lifecycle) {
    lifecycle.addObserver(ApplyMiddlewareDestroyObserver { dispose() })
}
