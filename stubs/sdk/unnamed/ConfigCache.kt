// Stand-in for Firebase Remote Config's cache of one set of values (defaults, fetched or activated).
package unnamed

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigCache {
    @Volatile
    var container: ConfigContainer? = null

    /**
     * The container is kept in memory only; Remote Config's cache also writes it to a file, so
     * nothing here outlives the process.
     */
    fun put(container: ConfigContainer): Task<ConfigContainer> {
        this.container = container
        return Tasks.forResult(container)
    }

    fun get(): Task<ConfigContainer?> = Tasks.forResult(container)
}
