/*
 * Picks the host configuration for the current environment. Each environment's configuration is
 * parsed from a JSON string resource with GSON, at most once, on its first lazy access. A blank
 * resource yields null, and currentHosts then returns a HostsConfig built from four EmptyHosts.
 */
package unnamed

import com.ixratia.groundio.R
import kotlin.NoWhenBranchMatchedException

class ReplaceableHosts(
    val app: GroundApp,
) {
    val prodHosts = lazy { resolveHosts(this, R.string.replaceable_hosts_prod) }
    val qaHosts = lazy { resolveHosts(this, R.string.replaceable_hosts_qa) }
    val devHosts = lazy { resolveHosts(this, R.string.replaceable_hosts_dev) }

    fun currentHosts(): HostsConfig {
        val endpoints = app.component().environmentProvider.currentEnvironment()
        // Environment ordinal 0 selects dev, 1 selects qa and 2 selects prod. Any other ordinal
        // throws NoWhenBranchMatchedException.
        val value: HostsConfig? = when (endpoints.ordinal) {
            0 -> devHosts.value
            1 -> qaHosts.value
            2 -> prodHosts.value
            else -> throw NoWhenBranchMatchedException()
        }
        return value ?: HostsConfig(EmptyHosts, EmptyHosts, EmptyHosts, EmptyHosts)
    }

    companion object {
        private fun resolveHosts(hosts: ReplaceableHosts, resId: Int): HostsConfig? {
            val str = hosts.app.getString(resId)
            // A blank string becomes null, so GSON is never asked to parse it.
            val str2: String? = if (!StringUtils2.isBlank(str)) str else null

            return str2?.let {
                JsonTypeAdapters.GSON.fromJson(it, HostsConfig::class.java)
            }
        }
    }
}
