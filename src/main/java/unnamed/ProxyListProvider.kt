/*
 * Chooses the proxies to try for a URL, and always returns at least one entry. An explicit proxy
 * wins. A URL without a host gets Proxy.NO_PROXY. Otherwise the client's proxy selector decides,
 * with NO_PROXY as the fallback when it returns null or an empty list.
 */
package unnamed

import java.net.Proxy
import okhttp3.HttpUrl
import okhttp3.Route as ProxyClient
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

class ProxyListProvider(
    private val client: ProxyClient,
    private val explicitProxy: Proxy?,
    private val uriSource: HttpUrl
) : () -> List<Proxy> {

    override fun invoke(): List<Proxy> {
        // An explicit proxy is returned alone, so the selector is never consulted.
        if (explicitProxy != null) return listOf(explicitProxy)

        val selectorIn = uriSource.toUri()
        if (selectorIn.host == null) return immutableListOf(Proxy.NO_PROXY)

        val proxiesOrNull = client.address.proxySelector.select(selectorIn)
        return when {
            proxiesOrNull.isNullOrEmpty() -> immutableListOf(Proxy.NO_PROXY)
            else -> proxiesOrNull.toImmutableList()
        }
    }
}
