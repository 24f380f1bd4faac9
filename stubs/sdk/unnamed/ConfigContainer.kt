// Stand-in for Firebase Remote Config's container of values with their fetch time.
package unnamed

import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class ConfigContainer(
    val configs: JSONObject,
    val fetchTime: Date,
    val abtExperiments: JSONArray,
    val personalizationMetadata: JSONObject,
) {
    companion object {
        val DEFAULT_FETCH_TIME = Date(0L)
    }
}
