/*
 * Ties a RecyclerView row's state subscription to the row's attachment to the window.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.Disposable

/** Hands [handler] each new value of [selector] while [holder]'s row is attached to the window. */
fun <S : State, T : Any> StateBinder<S>.bindState(holder: RecyclerView.ViewHolder, selector: (S) -> T?, handler: (T) -> Unit) {
    holder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        var subscription: Disposable? = null

        override fun onViewAttachedToWindow(v: View) {
            // Each attach starts a fresh subscription, so a row that is attached again gets the
            // current value again. Null selections are skipped, and equal consecutive values are
            // dropped.
            subscription = observeState()
                .flatMap { state -> selector(state)?.let { Observable.just(it) } ?: Observable.empty() }
                .distinctUntilChanged()
                .subscribe { handler(it) }
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Detaching disposes the subscription, so rows that are off screen get no updates.
            subscription?.dispose()
        }
    })
}
