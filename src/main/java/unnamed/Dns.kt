/*
 * Resolves a host name to its addresses. SYSTEM delegates to OkHttp's system resolver, which
 * throws UnknownHostException when the host cannot be resolved.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

interface Dns {
    @Throws(UnknownHostException::class)
    fun lookup(host: String): List<InetAddress>

    companion object {

        @JvmField
        val SYSTEM: Dns = object : Dns { override fun lookup(host: String) = okhttp3.Dns.SYSTEM.lookup(host) }
    }
}
