// Stand-in for Firebase Remote Config's fetch handler: metadata, the fetched values, its executor.
package unnamed

import android.content.Context
import java.util.concurrent.Executor

class ConfigFetchClient(context: Context) {
    val C = ConfigMetadata(context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE))
    /** The last fetched values. */
    val L = ConfigCache()
    val Code = Executor { it.run() }
}
