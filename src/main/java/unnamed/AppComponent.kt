/*
 * Built from the app and a RuntimeConfig. Other code reaches shared helpers through its
 * properties. Properties declared with lazy use Kotlin's default synchronized lazy, so concurrent
 * first reads still build one instance. Properties with a custom getter read their source again on
 * every access instead.
 */
package unnamed

import com.ixratia.groundio.EnvironmentProvider
import timber.log.Timber

/**
 * The app-wide objects GroundApp and its screens share, each built once on first use.
 */
class AppComponent(val app: GroundApp, val session: RuntimeConfig) {
    val config by lazy { AppConfig(session.isDebugBuild) }
    /**
     * Returns the same lazily built AppConfig as config.
     */
    fun appPack() = config
    /**
     * Debug builds point at the DEV environment and all others at PROD. instance below reads this
     * provider's config on every access.
     */
    val environmentProvider by lazy { EnvironmentProvider(if (session.isDebugBuild) Environment.DEV else Environment.PROD) }
    val audioPlayer by lazy { AudioPlayer(app) }
    fun store() = app.store
    val rideOfferController by lazy { RideOfferController(app, audioPlayer) }
    val imageLoader by lazy { ImageLoader(app) }

    private val tags by lazy { TagMap() }

    /**
     * tags is private, so this is the only way to reach the one TagMap.
     */
    fun tagMap() = tags
    /** The SDK set-up reads the current environment's ids as coreComponent.instance. */
    val coreComponent get() = this
    val instance get() = environmentProvider.config
    /**
     * Read through session on each access, so it reflects the session's value at that moment.
     */
    val locationClient: LocationClient get() = session.locationClient.value
    val serviceFactory by lazy { ServiceFactory(app) }
    /**
     * The lambda reads app.store when StateLock calls it, not when the lock is built.
     */
    val stateLock by lazy { StateLock { app.store } }
    internal val sharedState: SharedStateHolder by lazy { BufferCounters() }
    /** What the MDT service keeps while it runs: its tokens, the data cache, the ride and reminder storage, its clock. */
    val tokenStorage by lazy { TokenPair() }
    val dataCache by lazy { DataCache(app) }
    /**
     * Both storages resolve to the same preferences object, fetched from AppServices on each
     * access.
     */
    val rideStorage get() = AppServices.storage()
    val reminderStorage get() = AppServices.storage()
    /**
     * A new UTC system clock on every read.
     */
    val clock: java.time.Clock get() = java.time.Clock.systemUTC()

    /** Keeps the app's log lines in a file the log upload sends. */
    val remoteConfigTree: Timber.Tree by lazy { RemoteLogTree(app) }
}
