/*
 * Each call fetches the Braze singleton for the context; setUserId switches the user that later
 * events are logged under.
 */
package unnamed

import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import org.json.JSONObject

/**
 * Sends the events meant for Braze as custom events of the user set last.
 */
class IpTracker(private val context: Context) : AnalyticsTracker {

    override fun setUserId(userId: String) {
        Braze.getInstance(context).changeUser(userId)
    }

    override fun track(name: String, properties: Map<String, Any>, options: Options) {
        // Events whose options leave out Braze return here without effect.
        if (AnalyticsSource.BRAZE !in options.targets) return
        Braze.getInstance(context).logCustomEvent(name, BrazeProperties(JSONObject(properties)))
    }
}
