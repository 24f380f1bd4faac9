package unnamed

import io.reactivex.rxjava3.functions.Consumer

/** Hands a value to the callback: [mode] 1 as a success, any other as a failure (the error). */
class OnResultForwarder<T>(
    private val onResult: (ChatResult<T>) -> Unit,
    private val mode: Int
) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        onResult(if (mode == 1) kotlin.Result.success(value as T) else kotlin.Result.failure(value as Throwable))
    }
}
