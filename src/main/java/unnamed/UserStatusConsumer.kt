/*
 * Adapts an Rx Consumer to a result callback: each value is wrapped in Result.success, and no
 * failure is ever produced here.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

/** Hands each status to the callback as a success. [tag] is the call site's number and has no effect. */
class UserStatusConsumer<T : Any>(
    private val onResult: (ChatResult<T>) -> Unit,
    private val tag: Int
) : Consumer<T> {
    override fun accept(value: T) {
        onResult(kotlin.Result.success(value))
    }
}
