/*
 * Turns a finished result into one dispatched action. Success closes the home modal, and failure
 * dispatches the error action that the factory builds from the exception.
 */
package unnamed

internal class ErrorActionDispatcher(private val errorSource: ErrorActionFactory) : (Result<Unit>) -> Unit {

    override fun invoke(result: Result<Unit>) {
        val exception = Result.exceptionOrNull(result.value)
        val action = if (exception == null) HomeModalAction.Close else errorSource.errorAction(exception)

        ActionDispatcher.dispatch(action)
    }
}
