/*
 * Adapts a Play services Task into a source for Single.create.
 */
package unnamed

import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import java.util.concurrent.CancellationException

/**
 * Emits the task's result when it completes, or its failure (a cancellation included) as the error.
 * [id] tags the call site.
 */
class TaskSubscription<T : Any>(private val task: Task<T>, val id: Int) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        // This executor runs the listener on the thread completing the task, or on the subscribing
        // thread if it is already complete.
        task.addOnCompleteListener({ it.run() }) {
            if (it.isSuccessful) emitter.onSuccess(it.result)
            else emitter.onError(it.exception ?: CancellationException("task cancelled"))
        }
    }
}
