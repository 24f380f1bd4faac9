/*
 * Checks that AutoCallLogFilter, used as the logger of HttpLoggingInterceptor, passes the request
 * line to Timber with the id after /v6/auto_call/ replaced by "*". A Timber tree records every
 * message. The finally block uproots the tree and shuts the server down, so a failed call leaves
 * neither behind for other tests.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

class AutoCallLogFilterTest {

    @Test
    fun autoCallIdsAreMaskedInTheHttpLog() {
        val lines = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                lines += message
            }
        }
        Timber.plant(tree)
        // One queued answer is enough for the single call.
        val server = MockWebServer().apply { enqueue(MockResponse()) }
        try {
            val client = OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor(AutoCallLogFilter()).setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build()
            client.newCall(Request.Builder().url(server.url("/v6/auto_call/c-42")).build()).execute().close()
        } finally {
            Timber.uproot(tree)
            server.shutdown()
        }
        assertEquals("--> GET ${server.url("/v6/auto_call/")}*", lines.first())
        assertEquals(listOf<String>(), lines.filter { "c-42" in it })
    }
}
