/*
 * Bundles the session's dependencies and a few services built from them. settings and store are
 * lazy, so the first read of settings, flagged or locationClient builds the settings store, and
 * initializer reads store.value. autoTimeResolver probes the package manager for each listed
 * package. locationClient keeps the last fix in a local variable shared by two lambdas.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.ixratia.groundio.architecture.CurrentScreenAction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.time.Duration

/**
 * What the app's session runs on, as GroundApp builds it: logger, build flavour, the location
 * checks, the host, remote and runtime-checks configs, the settings and the store (both built on
 * first use).
 */
class RuntimeConfig(
    val logger: AppLogger,
    val isDebugBuild: Boolean,
    val locationTimeout: Duration,
    val locationTimeoutSource: LocationTimeoutSource,
    val serviceLocator: ServiceLocator,
    val stateLocator: StateLocator,
    val hostConfigProvider: HostConfigManager,
    val remoteConfigHolder: RemoteConfigHolder,
    settingsStore: Lazy<SettingsStore>,
    val store: Lazy<ReducerHolder>,
    val chatMapper: ChatMapper,
    val remoteConfigProvider: RemoteConfigProvider,
    val checksConfig: ChecksRuntimeConfig,
    val configChangeDebouncer: ConfigChangeDebouncer,
) {
    /**
     * Delegates to the Lazy, so the SettingsStore is built on its first read.
     */
    val settings by settingsStore

    /** The runtime checks' settings, as the debug build reads them. */
    val debugOptions get() = checksConfig

    /** The session's own setting that keeps the device checks running in a debug build. */
    val flagged get() = settings.isRestrictRooted

    /** A device-check result already settled in this session; while it is empty the checks run. */
    val autoTimeCache: BehaviorSubject<AutoTimeStatus> = BehaviorSubject.create()

    /** True when an app from the location checks' lists is installed on the device. */
    fun autoTimeResolver(context: Context): Boolean =
        (locationTimeoutSource.fakeGpsPackages + locationTimeoutSource.highlightedPackages).any {
            // any stops at the first installed package. A NameNotFoundException counts as not
            // installed.
            try {
                context.packageManager.getPackageInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

    /** The device's location, through the fused provider, with the last fix kept in memory. */
    val locationClient: Lazy<LocationClient> = lazy {
        // Captured by both lambdas: the first stores each new fix, and the second returns the
        // latest one.
        var lastFix: android.location.Location? = null
        // The timeout goes in as milliseconds, so a 10-second Duration becomes 10000.
        LocationSource(settings.app, locationTimeout.toMillis(), null, null, { lastFix = it }, { lastFix })
    }

    /**
     * Run once the environment and trackers are set: loads the remote config's defaults and leaves
     * the splash screen for onboarding, where the authentication flow takes over.
     */
    val initializer: () -> Unit = {
        remoteConfigProvider.initDefaults()
        store.value.dispatch(CurrentScreenAction.Idle)
    }
}
