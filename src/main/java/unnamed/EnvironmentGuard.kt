/*
 * Implements IntegrityChecks for one activity. It reports whether a feature is enabled in the
 * app's current session settings, whether the app is debuggable or has a debugger attached, and
 * whether the current call stack holds frames matching set class and method pairs. It also reports
 * whether the remote-config state is Remote, and it can end its own process. Each check reads live
 * state when it is called, and nothing is cached between calls.
 */
package unnamed

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.os.Debug
import android.os.Process

class EnvironmentGuard(
    @JvmField val activity: Activity
) : IntegrityChecks {

    override fun isFeatureEnabled() =
        GroundApp.getInstance().session.settings.current().enabled

    override fun isDebuggable(): Boolean {
        val context = activity
        // Infix and binds tighter than !=, so the FLAG_DEBUGGABLE bit is masked before being
        // compared with zero; either the manifest flag or an attached debugger gives true.
        return 0 != context.applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
                || Debug.isDebuggerConnected()
    }

    // Looks through the current call stack for frames left by hooking frameworks.
    override fun detectHooks(): IntegrityResult {
        try {
            // Throwing and catching at once captures this thread's stack trace for inspection.
            throw Exception()
        } catch (ignored: Exception) {
            var xposedBridgeCount = 0
            for (stackTraceElement in ignored.stackTrace) {
                // ZygoteInit must be seen twice before this returns, and the count only rises on
                // frames of that class because && short-circuits.
                if (("com.android.internal.os.ZygoteInit" == stackTraceElement.className
                            && ++xposedBridgeCount == 2)
                ) return IntegrityResult.Detected(buildString {
                    // XOR-decoded text
                    for (i in 0 until 34) {
                        append((""[i].code xor 5).toChar())
                    }
                })

                // Each remaining rule pairs a class name with a method name; the first matching
                // frame, in stack order, decides the result.
                if (stackTraceElement.className == ObfuscatedStrings.decode("") &&
                    "invoked" == stackTraceElement.methodName
                ) return IntegrityResult.Detected(
                    ObfuscatedStrings.decode("")
                )

                if (stackTraceElement.className == ObfuscatedStrings.decode("") &&
                    "main" == stackTraceElement.methodName
                ) return IntegrityResult.Detected(
                    ObfuscatedStrings.decode("")
                )

                if (stackTraceElement.className == ObfuscatedStrings.decode("")
                    && "handleHookedMethod" == stackTraceElement.methodName
                ) return IntegrityResult.Detected(
                    ObfuscatedStrings.decode("")
                )
            }
            // Reached only when no frame matched any rule.
            return IntegrityResult.Clean
        }
    }

    override fun killProcess() {
        // Kills this app's own process, so no code after this call can be relied on to run.
        Process.killProcess(Process.myPid())
    }

    override fun isOnTargetScreen(): Boolean {
        val activity = this.activity
        return LocationSpoofDetector.getStateFromRemoteConfig(activity) == AutoTimeStatus.Remote
    }
}
