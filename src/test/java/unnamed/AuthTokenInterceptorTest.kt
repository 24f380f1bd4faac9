/*
 * Tests AuthTokenInterceptor against a MockWebServer whose dispatcher answers by path and
 * Authorization header. The refresh path gets refreshAnswer, "Bearer new" gets 200 "ok", no header
 * gets "public", and any other token gets 401. The store starts with access token "old" and
 * refresh token "r1". A plain request is therefore refused first, and the interceptor must
 * refresh, save the new pair and retry. Refresh failures are collected in failed through the
 * interceptor's callback.
 */
package unnamed

import java.time.Instant
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthTokenInterceptorTest {

    private val server = MockWebServer()
    /**
     * A var that is read on every dispatch, so a test that reassigns it before call changes how
     * the refresh ends.
     */
    private var refreshAnswer = MockResponse().setBody("""{"token":"new","refresh_token":"r2","expires_in":3600}""")
    private val failed = mutableListOf<Request>()
    private val storage = AccountStore(RuntimeEnvironment.getApplication()).apply {
        // Still valid for 60 s, so the interceptor sends it unchanged and refreshes only because
        // the server answers 401.
        setAuth(AccessTokenResponse(Instant.now().plusSeconds(60), "r1", "old"))
    }

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path == "/v6/auth/refresh" -> refreshAnswer
                request.getHeader("Authorization") == "Bearer new" -> MockResponse().setBody("ok")
                request.getHeader("Authorization") == null -> MockResponse().setBody("public")
                else -> MockResponse().setResponseCode(401)
            }
        }
        server.start()
    }

    @After
    fun stop() = server.shutdown()

    private fun call(request: Request = Request.Builder().url(server.url("/v6/driver")).build()): okhttp3.Response {
        // The refresh service runs on a client without the interceptor. Its own request therefore
        // carries no Authorization header and cannot trigger another refresh.
        val refresh = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .build().create(RefreshService::class.java)
        val client = OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(storage, refresh) { failed += it }).build()
        return client.newCall(request).execute()
    }

    @Test
    fun rejectedTokenIsRefreshedOnceAndTheRequestRetried() {
        val response = call()
        assertEquals(200, response.code)
        assertEquals("ok", response.body!!.string())
        // A new AccountStore reads the token back, which shows the refreshed pair was saved and
        // not only held by the first instance.
        val stored = AccountStore(RuntimeEnvironment.getApplication()).accessToken()!!
        assertEquals("new" to "r2", stored.access_token to stored.refresh_token)
        assertEquals(listOf("Bearer old", null, "Bearer new"),
            (1..3).map { server.takeRequest().getHeader("Authorization") })
        assertEquals(emptyList<Request>(), failed)
    }

    @Test
    fun refusedRefreshReturnsItsErrorAndReportsTheFailure() {
        refreshAnswer = MockResponse().setResponseCode(401).setBody("""{"error":"expired"}""")
        val response = call()
        assertEquals(401, response.code)
        assertEquals("""{"error":"expired"}""", response.body!!.string())
        assertEquals("old", storage.accessToken()!!.access_token)
        assertEquals(1, failed.size)
    }

    @Test
    fun requestTaggedAsPublicGoesWithoutToken() {
        val request = Request.Builder().url(server.url("/v6/cities")).tag(AuthRequestTag(false)).build()
        assertEquals("public", call(request).body!!.string())
        assertNull(server.takeRequest().getHeader("Authorization"))
    }
}
