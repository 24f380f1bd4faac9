/*
 * A stateless click listener shared through one INSTANCE; the private constructor allows no other.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.screens.home.map.HomeMapAction

/**
 * The home map's traffic button: opens the map settings, where traffic is switched.
 */
class TrafficClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View) {
        ActionDispatcher.dispatch(HomeMapAction.GoSettings)
    }

    companion object {
        @JvmField
        val INSTANCE = TrafficClickListener()
    }
}
