package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

interface Dns {
    @Throws(UnknownHostException::class)
    fun lookup(host: String): List<InetAddress>

    companion object {

        @JvmField
        val SYSTEM: Dns = AppUtils()
    }
}
