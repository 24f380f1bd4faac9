package unnamed

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** Hands an error to the callback as a failure; completion adds nothing to the values already handed on. */
class OnResultCallback<T>(private val onResult: (ChatResult<T>) -> Unit) : Consumer<Throwable>, Action {
    override fun accept(error: Throwable) {
        onResult(kotlin.Result.failure(error))
    }

    override fun run() = Unit
}
