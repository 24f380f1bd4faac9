/*
 * Acts as a Runnable that, when run, passes the wrapped runnable to the executor.
 */
package unnamed

class RunOnExecutor(
    val executor: TaskExecutor,
    val coroutineContext: ExecutionContext,
    val runnable: Runnable
) : Runnable {
    override fun run() {
        executor.execute(runnable)
    }
}
