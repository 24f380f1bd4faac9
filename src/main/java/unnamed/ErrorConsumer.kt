/*
 * One shared RxJava error consumer that passes each stream error to ErrorReporter.e; the private
 * constructor leaves INSTANCE as the only instance.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

/** Reports a stream's error. */
class ErrorConsumer private constructor() : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ErrorReporter.e(error)
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorConsumer()
    }
}
