/*
 * Wraps an error handler and reports every throwable as not recoverable, whatever its type.
 */
package unnamed

class NonFatalErrorFilter(handler: ErrorHandler) : ExceptionHandlerBase(handler) {

    override fun isRecoverable(e: Throwable) =
        false
}
