/*
 * Adds the += operator to CompositeDisposable, forwarding to add; Java sees it in class
 * DisposableExtensions.
 */
@file:JvmName("DisposableExtensions")

package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Adds the disposable to the composite, so clearing the composite disposes it. */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
