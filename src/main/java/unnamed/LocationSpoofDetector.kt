/*
 * Decides whether the device looks tampered with and returns an AutoTimeStatus from a chain of
 * checks. The chain stops at the first result that SpoofAnalytics.isConclusive accepts.
 * checkSpoofing first returns any cached status from the session. When its gating condition
 * allows, it tries the auto time settings, then emulator markers in Build, then signs of a hooking
 * framework, then a remote-config resolver, and logs analytics events for emulator and hook hits.
 * Each check runs only if the earlier ones were inconclusive, and Genuine is returned when none is
 * conclusive.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import dalvik.system.DexClassLoader
import java.io.File
import java.time.Duration
import java.util.Locale

object LocationSpoofDetector {

    /**
     * Five minutes in debug builds and fifteen otherwise, fixed once when the object is
     * initialised.
     */
    val AUTO_TIME_INTERVAL = if (DebugFlags.isDebug) Duration.ofMinutes(5) else Duration.ofMinutes(15)

    /**
     * Reads a global setting as an int and compares it with 1, so 1 gives true and 0 or any other
     * value gives false. Any throwable from the lookup is logged and treated as 1, so a missing or
     * unreadable setting counts as enabled.
     */
    fun isSettingEnabled(resolver: ContentResolver, settingKey: String) = try {
        Settings.Global.getInt(resolver, settingKey)
    } catch (t: Throwable) {
        Logger2.e(t, "Failed to get autoTime setting '$settingKey' ")
        1
    } == 1

    /**
     * Defers to the session's autoTimeResolver: true maps to Remote and false to Genuine.
     */
    fun getStateFromRemoteConfig(context: Context): AutoTimeStatus =
        if (GroundApp.getInstance().session.autoTimeResolver(context)) {
            AutoTimeStatus.Remote
        } else {
            AutoTimeStatus.Genuine
        }

    fun getAutoTimeState(context: Context): AutoTimeStatus {
        val resolver = context.contentResolver
        val autoTime = isSettingEnabled(resolver, Settings.Global.AUTO_TIME)
        val autoTimezone = isSettingEnabled(resolver, Settings.Global.AUTO_TIME_ZONE)
        // Both settings must be on. For example, auto time on with auto zone off gives
        // SettingsDisabled(true, false), which carries both flags.
        return if (autoTime && autoTimezone) {
            AutoTimeStatus.Genuine
        } else {
            AutoTimeStatus.SettingsDisabled(autoTime, autoTimezone)
        }
    }

    fun checkSpoofing(context: Context): AutoTimeStatus {

        val session = GroundApp.getInstance().session

        // A non-null cached status skips every check. This method reads the cache but never writes
        // it.
        var status: AutoTimeStatus? = session.autoTimeCache.value
        if (status != null) {
            return status
        }

        val source = AnalyticsSource.SNOWPLOW
        // Checks run in release builds, or in debug builds when debug options are enabled, the
        // dispatcher is overridden or the session is flagged. Otherwise control falls through to
        // Genuine.
        if (!DebugFlags.isDebug
            || session.debugOptions.enabled
            || ActionDispatcher.isOverridden()
            || session.flagged
        ) {
            status = getAutoTimeState(context)
            // A conclusive settings result wins before any device inspection.
            if (SpoofAnalytics.isConclusive(status)) {
                return status
            }

            // The lowercased comparisons below use the default locale.
            val locale = Locale.getDefault()
            // The conditions are joined by or, so one Build field matching an emulator marker is
            // enough.
            val isEmulator = ((Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.HARDWARE.contains("")
                || Build.HARDWARE.lowercase(locale).contains("")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MODEL.lowercase(locale).contains("")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator")
                || Build.PRODUCT.lowercase(locale).contains(""))

            status = if (isEmulator) AutoTimeStatus.Emulator else AutoTimeStatus.Genuine
            if (SpoofAnalytics.isConclusive(status)) {
                // The emulator hit is reported with the Snowplow source before returning.
                SpoofAnalytics.logEvent("Device - GPS Spoofing - Emulator - Report", null, listOf(source))
                return status
            }

            // The strings below are kept XOR-encoded with key 5 and decoded at runtime
            val packageManager = context.packageManager
            // Stays false when the package lookup throws NameNotFoundException.
            var xposedEnabled = false
            try {
                val xposedInstaller = buildString {
                    for (index in 0 until 32) {
                        append((""[index].code xor 5).toChar())
                    }
                }
                // Counts as a hit only if the package is installed and its application info is
                // enabled.
                xposedEnabled = packageManager.getApplicationInfo(xposedInstaller, 0).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                // Package is not installed
            }

            // Assigned exactly once on each branch below. The package, stack and file checks run
            // in that order, each only if the previous one found nothing.
            val hooked: Boolean
            if (!xposedEnabled) {
                // Scans the current call stack for any frame whose class name contains the hook
                // class name from Root.
                val hookInStack = Throwable().stackTrace.any { element ->
                    element.className?.contains(Root.hookClassName()) == true
                }
                if (!hookInStack) {
                    val hookLoaded = try {
                        val file = File(buildString {
                            for (index in 0 until 34) {
                                append((""[index].code xor 5).toChar())
                            }
                        })
                        // Without the file there is nothing to load, and the check reports false.
                        if (file.exists()) {
                            val dir = context.getDir(buildString {
                                for (index in 0 until 3) {
                                    append((""[index].code xor 5).toChar())
                                }
                            }, 0)
                            // Loads the file as a dex whose parent is the system class loader,
                            // with optimised output in the private directory, then looks up the
                            // hook class in it.
                            val hookClass = DexClassLoader(file.path, dir.path, null, ClassLoader.getSystemClassLoader())
                                .loadClass(Root.hookClassName())
                            val method = hookClass.getDeclaredMethod(buildString {
                                for (index in 0 until 16) {
                                    append((""[index].code xor 5).toChar())
                                }
                            })
                            // The declared method may be private, so access is forced before it is
                            // invoked statically with no arguments. The check passes only when the
                            // call returns an Int.
                            if (!method.isAccessible) {
                                method.isAccessible = true
                            }
                            (method.invoke(null) as? Int) != null
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        // Any exception from loading, lookup or invocation counts as not hooked.
                        false
                    }
                    if (hookLoaded) {
                        Logger2.w(buildString {
                            for (index in 0 until 13) {
                                append((""[index].code xor 5).toChar())
                            }
                        })
                        hooked = true
                    } else {
                        hooked = false
                    }
                } else {
                    Logger2.w(buildString {
                        for (index in 0 until 6) {
                            append((""[index].code xor 5).toChar())
                        }
                    })
                    hooked = true
                }
            } else {
                Logger2.w(buildString {
                    for (index in 0 until 15) {
                        append((""[index].code xor 5).toChar())
                    }
                })
                hooked = true
            }

            status = if (hooked) AutoTimeStatus.Hooked else AutoTimeStatus.Genuine
            if (SpoofAnalytics.isConclusive(status)) {
                // Reported only once per process
                if (!CountrySelectionReducer.initialized) {
                    SpoofAnalytics.logEvent(buildString {
                        for (index in 0 until 49) {
                            append((""[index].code xor 5).toChar())
                        }
                    }, null, listOf(source))
                    // Setting the flag after logging stops later calls from logging again, while
                    // they still return Hooked.
                    CountrySelectionReducer.initialized = true
                }
                return status
            }

            // The remote resolver is the last check, and an inconclusive answer from it falls
            // through to Genuine.
            getStateFromRemoteConfig(context).let {
                if (SpoofAnalytics.isConclusive(it)) {
                    return it
                }
            }
        }

        return AutoTimeStatus.Genuine
    }

}
