/*
 * Gives named handles to RxJava's stock callbacks for subscribe calls.
 */
package unnamed

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

/** The shared do-nothing and error-reporting callbacks of a subscription. */
object RxUtils {
    /**
     * An error reaching this goes to RxJavaPlugins.onError wrapped in
     * OnErrorNotImplementedException.
     */
    val onErrorMissing: Consumer<Throwable> = Functions.ON_ERROR_MISSING
    val emptyAction: Action = Functions.EMPTY_ACTION
}
