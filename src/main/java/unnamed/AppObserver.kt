/*
 * A RxJava Consumer that wraps each Boolean it receives in a BooleanAction and dispatches it at
 * once.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands each GPS on/off change to the app's store (CallbackHandler's kind 6).
 */
object AppObserver : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        ActionDispatcher.dispatch(BooleanAction(value))
    }
}
