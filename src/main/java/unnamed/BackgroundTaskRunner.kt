/*
 * Turns a task into a Single that is subscribed on io() and observed on main(), with its
 * subscription tied to the owner's lifecycle.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Single

/**
 * Runs tasks on the IO schedulers and hands their results to the main thread; a task still running
 * when the owner is destroyed is disposed.
 */
class BackgroundTaskRunner(
    private val owner: LifecycleOwner,
    private val main: () -> AppSchedulers,
    private val io: () -> AppSchedulers
) {
    fun <T : Any> run(task: () -> T, onResult: (T) -> Unit, onError: (Throwable) -> Unit) {
        // Both scheduler providers are called again on each run. An exception thrown by the task
        // reaches onError on the main thread.
        Single.fromCallable(task)
            .subscribeOn(io())
            .observeOn(main())
            .subscribe(onResult, onError)
            .togo(owner.lifecycle)
    }
}
