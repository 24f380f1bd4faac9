/*
 * A source of RemoteConfig with bundled defaults, an asynchronous fetch that reports through a
 * success callback, and a synchronous read.
 */
package unnamed

/**
 * Remote config as the app reads it: bundled defaults, a fetch that reports the built config, and
 * the config built from the current values.
 */
interface RemoteConfigApi {
    fun initDefaults()
    fun fetchConfig(onSuccess: (RemoteConfig) -> Unit)
    fun getConfig(): RemoteConfig
}
