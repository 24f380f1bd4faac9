// Stand-in for Firebase Remote Config's continuation that hands a fetch result on (a failure rethrows).
package unnamed

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

object DirectExecutor : Continuation<ConfigContainer, ConfigContainer> {
    override fun then(task: Task<ConfigContainer>): ConfigContainer = task.result
}
