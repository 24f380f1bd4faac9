package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Adds subscriptions to a composite that disposes them together. */
object lm {
    @JvmStatic
    fun n(disposables: CompositeDisposable, disposable: Disposable) {
        disposables.add(disposable)
    }
}
