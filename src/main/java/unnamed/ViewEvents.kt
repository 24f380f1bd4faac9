/*
 * Turns view callbacks into Rx streams.
 */
package unnamed

import android.view.View

/**
 * Streams of a view's events.
 */
object ViewEvents {

    /** Emits each time [view] is laid out, until disposed. */
    fun layouts(view: View): Observable<Unit> = Observable.create { emitter ->
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> emitter.onNext(Unit) }
        view.addOnLayoutChangeListener(listener)
        // Removing the listener on dispose stops the emissions and lets the view drop the emitter;
        // the stream never completes on its own.
        emitter.setCancellable { view.removeOnLayoutChangeListener(listener) }
    }
}
