package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class ServiceLocatorTest {

    /** The app's own backend stand-in: ServiceLocator is built once per sandbox, by whichever test runs first. */
    @Test
    fun driverApiCallsTheHostConfigsApiHostAsTheSignedInDriver() {
        val backend = BackendGroundApp.backend
        val expired = AccessTokenResponse.from(Gson().fromJson(backend.issueToken("d1", 0), UserToken::class.java))
        ServiceLocator.tokens.setAuth(expired)

        assertEquals(Vehicle("v1", "Toyota Prius", "LB12 ABC"), runBlocking { ServiceLocator.driverApi.getDriver() }.driver!!.vehicle)
        assertNotEquals(expired.access_token, ServiceLocator.tokens.accessToken()!!.access_token)
    }
}
