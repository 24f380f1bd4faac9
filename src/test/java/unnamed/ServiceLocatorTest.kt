/*
 * Tests the app-wide ServiceLocator inside the full app. The first test checks that a driver call
 * made with an expired token still succeeds and leaves a new token stored. The second checks that
 * a host config pushed through FCM sends later calls to a second Backend. Both tests share
 * whatever ServiceLocator state the first one built.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.push.fcm.FcmMessagingService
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
@Config(application = BackendGroundApp::class)
class ServiceLocatorTest {

    /** The app's own backend stand-in: ServiceLocator is built once per sandbox, by whichever test runs first. */
    @Test
    fun driverApiCallsTheHostConfigsApiHostAsTheSignedInDriver() {
        val backend = BackendGroundApp.backend
        // With 0 as its second argument, issueToken yields the token named expired here. getDriver
        // must still succeed, and the stored access token must then differ from it.
        val expired = AccessTokenResponse.from(Gson().fromJson(backend.issueToken("d1", 0), UserToken::class.java))
        ServiceLocator.tokens.setAuth(expired)

        assertEquals(Vehicle("v1", "Toyota Prius", "LB12 ABC"), runBlocking { ServiceLocator.driverApi.getDriver() }.driver!!.vehicle)
        assertNotEquals(expired.access_token, ServiceLocator.tokens.accessToken()!!.access_token)
    }

    /** A host config pushed to the signed-in app takes its next HTTP call to the pushed host (a stand-in with its own driver data). */
    @Test
    fun aPushedHostConfigTakesTheNextCallToThePushedHost() {
        val store = (RuntimeEnvironment.getApplication() as GroundApp).store
        signIn("d1")
        launchApp()
        store.dispatch(CurrentScreenAction.StartHome())
        // Waits until a session exists, so the push arrives at a signed-in app.
        awaitMain { SessionSelector.apply(store.state).value != null }
        val pushed = Backend().start()
        // Only the pushed Backend gives d1 the first name Bea, so seeing Bea proves the call went
        // there.
        pushed.state.drivers.getValue("d1").addProperty("first_name", "Bea")
        signIn("d1", pushed)
        // The push data carries the host config inside a JSON array under the key host_config.
        FcmMessagingService().onMessageReceived(RemoteMessage(Bundle().apply { putString("host_config", "[${pushed.hostConfig()}]") }))
        store.dispatch(CurrentScreenAction.StartHome())
        awaitMain { StateSelectors.driverState(store.state)?.driver?.first_name == "Bea" }
        assertEquals("Bea", StateSelectors.driverState(store.state)?.driver?.first_name)
        pushed.shutdown()
    }
}
