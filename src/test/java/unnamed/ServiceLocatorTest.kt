package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServiceLocatorTest {

    @Test
    fun driverApiCallsTheHostConfigsApiHostAsTheSignedInDriver() {
        val backend = Backend().start()
        try {
            val app = RuntimeEnvironment.getApplication()
            SharedPreferencesHolder.context = app
            ServiceLocator.hostConfig = HostConfigManager(app).apply {
                enable(listOf(HostConfig.parseSingle(backend.hostConfig())!!), HostConfig.ConfigSource.REMOTE_CONFIG)
            }
            val expired = AccessTokenResponse.from(Gson().fromJson(backend.issueToken("d1", 0), UserToken::class.java))
            ServiceLocator.tokens.setAuth(expired)

            assertEquals(Vehicle("v1", "Toyota Prius"), runBlocking { ServiceLocator.driverApi.getDriver() }.driver!!.vehicle)
            assertNotEquals(expired.access_token, AccountStore(app).accessToken()!!.access_token)
        } finally {
            backend.shutdown()
        }
    }
}
