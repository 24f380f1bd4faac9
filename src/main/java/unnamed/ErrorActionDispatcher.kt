package unnamed

internal class ErrorActionDispatcher(private val errorSource: ErrorActionFactory) : (Result<Unit>) -> Unit {

    override fun invoke(result: Result<Unit>) {
        val exception = result.exceptionOrNull()
        // Success closes the modal; any failure becomes an error action from errorSource.
        val action = if (exception == null) HomeModalAction.CloseAction else ErrorActionFactory.errorAction(errorSource, exception)

        ActionDispatcher.dispatch(action)
    }
}
