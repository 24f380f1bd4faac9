// Stand-in for a Firebase Remote Config instance: defaults, fetched and activated values in memory.
package unnamed

import android.content.Context
import java.util.concurrent.Executor

class RemoteConfigComponent(val context: Context) {
    val executor = Executor { it.run() }
    /** The defaults. */
    val storage = ConfigCache()
    val client = ConfigFetchClient(context)
    val parameterHandler = ParameterHandler(ConfigCache(), storage)

    /** The activated value, else the default, else "". */
    fun getString(key: String): String =
        ParameterHandler.getCachedString(parameterHandler.activatedCache, key)
            ?: ParameterHandler.getCachedString(parameterHandler.defaultsCache, key)
            ?: ""
}
