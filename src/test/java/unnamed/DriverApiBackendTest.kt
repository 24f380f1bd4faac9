/*
 * Runs DriverApi against a local Backend through the app's Retrofit setup, with driver d1's token
 * kept in AccountStore. Each write is followed by a read to check what the backend kept. A refused
 * write is mapped through ErrorMapper2 into the server's own error.
 */
package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DriverApiBackendTest {

    private val backend = Backend().start()
    private val storage = AccountStore(RuntimeEnvironment.getApplication())
    private val api: DriverApi

    /**
     * Issues a token with the given lifetime, stores it, and returns it so a test can compare it
     * with the token stored later.
     */
    private fun signIn(lifetimeSeconds: Long = 3600) = AccessTokenResponse.from(
        Gson().fromJson(backend.issueToken("d1", lifetimeSeconds), UserToken::class.java)
    ).also { storage.setAuth(it) }

    init {
        api = backendRetrofit(backend, storage).create(DriverApi::class.java)
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun whatTheDriverSetsIsReadBack() {
        // A lifetime of 0 gives an already expired token; the calls still succeed, and the stored
        // token ends up different from it.
        val expired = signIn(lifetimeSeconds = 0)
        api.postDriver(SetVehicleBody.create("v2")).blockingAwait()
        api.postDriverService("business", EnableServiceBody.create(true)).blockingAwait()
        val driver = runBlocking { api.getDriver() }.driver!!
        assertEquals(Vehicle("v2", "Skoda Octavia", "LC34 DEF"), driver.vehicle)
        // Both of d1's services read back enabled.
        assertEquals(listOf(true, true), driver.services.map { it.enabled })
        assertNotEquals(expired.access_token, storage.accessToken()!!.access_token)

        api.postTaxiPass(TaxiPassRequest(DriverTaxiPass("TP-200"))).blockingAwait()
        // The backend reports the submitted pass as expired.
        assertEquals("expired", api.getTaxiPassStatus().blockingGet().taxi_pass_status.status)
        // The backend answers with two rival cars for the given position.
        assertEquals(2, api.getRivals(GeoPosition(51.5074, -0.1278)).blockingFirst().cars.size)
    }

    @Test
    fun refusedVehicleBecomesTheServersMessageError() {
        signIn()
        val error = assertThrows(HttpException::class.java) { api.postDriver(SetVehicleBody.create("v9")).blockingAwait() }
        // The 422 answer becomes a Message error carrying the status, the server's code and its
        // text.
        assertEquals(ErrorSource.Message(422, "vehicle_not_found", "No vehicle v9"), ErrorMapper2.toApiError(error))
        // The refused change leaves the vehicle as v1.
        assertEquals(Vehicle("v1", "Toyota Prius", "LB12 ABC"), runBlocking { api.getDriver() }.driver!!.vehicle)
    }
}
