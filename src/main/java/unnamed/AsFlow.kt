/*
 * Wraps layout callbacks in an Observable. Each subscriber registers its own listener, which is
 * removed when that subscription is disposed, and only layouts after subscribing are emitted.
 */
package unnamed

import android.view.View
import io.reactivex.rxjava3.core.Observable

/** Emits the view after each of its layouts until disposed. */
fun View.asFlow(): Observable<View> = Observable.create { emitter ->
    val listener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> emitter.onNext(view) }
    addOnLayoutChangeListener(listener)
    emitter.setCancellable { removeOnLayoutChangeListener(listener) }
}
