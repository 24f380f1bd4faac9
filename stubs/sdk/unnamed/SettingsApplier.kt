// Stand-in for Firebase Remote Config's task that stores new settings in the metadata.
package unnamed

import java.util.concurrent.Callable

class SettingsApplier(
    private val component: RemoteConfigComponent,
    private val settings: RemoteConfigSettings,
) : Callable<Unit> {
    override fun call() {
        component.client.C.store.edit().putLong("fetch_timeout_in_seconds", settings.timeoutSeconds).apply()
    }
}
