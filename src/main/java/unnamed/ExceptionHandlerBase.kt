/*
 * Holds the given ErrorHandler and leaves isRecoverable to subclasses.
 */
package unnamed

/**
 * An exception handler that tells which errors can be recovered from.
 */
abstract class ExceptionHandlerBase(val handler: ErrorHandler) {
    abstract fun isRecoverable(e: Throwable): Boolean
}
