// Stand-in for Firebase Remote Config's fetch step: no server here, so the fetched values stay.
package unnamed

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class FetchContinuation(
    private val client: ConfigFetchClient,
    private val minimumIntervalSeconds: Long,
) : SuccessContinuation<ConfigContainer?, ConfigContainer> {

    /**
     * Values fetched within the minimum interval are used as they are; otherwise a fetch is made,
     * which, with nothing to fetch from, keeps the last fetched values (none: empty) under a new time.
     */
    override fun then(cached: ConfigContainer?): Task<ConfigContainer> {
        val now = Date()
        if (cached != null && now.time - cached.fetchTime.time < minimumIntervalSeconds * 1000) {
            return client.L.put(cached)
        }
        val configs = cached?.configs ?: JSONObject()
        return client.L.put(ConfigContainer(configs, now, JSONArray(), JSONObject()))
    }
}
