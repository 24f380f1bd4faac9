package unnamed

import stubs.Backend

/**
 * The app as the manifest starts it, with its host config setting naming the backend stand-in
 * before it starts (one stand-in per sandbox, as the app's ServiceLocator is built once).
 */
class BackendGroundApp : GroundApp() {
    override fun onCreate() {
        getSharedPreferences("host_config", MODE_PRIVATE).edit()
            .putString("last_config", backend.hostConfig()).commit()
        super.onCreate()
    }

    companion object {
        val backend by lazy { Backend().start() }
    }
}
