// Stand-in for Firebase Remote Config's registry of per-namespace instances (one namespace here).
package unnamed

import android.content.Context

class ConfigRegistry(private val context: Context) {
    private val component by lazy { RemoteConfigComponent(context) }

    fun component(): RemoteConfigComponent = component
}
