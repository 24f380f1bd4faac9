/*
 * Carries out a BackgroundAction through the shared runner and sends any failure to onError.
 */
package unnamed

class BackgroundActionHandler(
    private val runner: BackgroundTaskRunner,
    private val onError: (Throwable) -> Unit
) : (BackgroundAction<*>) -> Unit {

    override fun invoke(action: BackgroundAction<*>) = run(action)

    /**
     * The generic helper recovers the action's T, so task and onResult type-check together.
     */
    private fun <T : Any> run(action: BackgroundAction<T>) = runner.run(action.task, action.onResult, onError)
}
