/*
 * Drives phone sign-in end to end against the stubs Backend. identify asks the Backend to send a
 * code, the test reads that code from the Backend's record of sent codes, and PinVerifier checks
 * it through AuthApi. Both APIs come from backendRetrofit over the same AccountStore, so the token
 * PinVerifier stores is the one later DriverApi calls carry.
 */
package unnamed

import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.Backend

/** The phone sign-in through the app's own client code and PinVerifier against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthApiBackendTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own started Backend, which
     * stop shuts down.
     */
    private val backend = Backend().start()
    private val storage = AccountStore(RuntimeEnvironment.getApplication())
    private val auth: AuthApi
    private val api: DriverApi

    init {
        val retrofit = backendRetrofit(backend, storage)
        auth = retrofit.create(AuthApi::class.java)
        api = retrofit.create(DriverApi::class.java)
    }

    @After
    fun stop() = backend.shutdown()

    private fun identify() =
        AccessTokenResponse.from(auth.identify(IdentifyRequest(PHONE, GeoPosition(51.5, -0.12))).blockingFirst().userToken)

    /** What PinVerifier reported for [pin] typed for [token]: "success" or the error shown. */
    private fun verify(token: AccessTokenResponse, pin: String): Any? {
        // Collects whichever callback fires; poll on an empty queue returns null, so a timeout
        // shows up as a null result.
        val outcome = LinkedBlockingQueue<Any>()
        val callback = object : Verifier.Callback {
            override fun onSuccess() { outcome.put("success") }
            override fun onError(error: ErrorInfo) { outcome.put(error) }
        }
        PinVerifier(RuntimeEnvironment.getApplication(), auth, storage, callback).verify(token, pin)
        // The answer comes back on the main thread.
        val until = System.currentTimeMillis() + 5_000
        while (outcome.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return outcome.poll()
    }

    @Test
    fun theCodeSentToThePhoneSignsTheDriverIn() {
        assertEquals("success", verify(identify(), backend.auth.sentCodes.getValue(PHONE)))
        assertEquals("d1", runBlocking { api.getDriver() }.driver!!.id)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        val token = identify()
        // Adds one to the sent code modulo 10 000 and pads it to four digits, so the result always
        // differs from a four-digit code: 0420 gives 0421, and 9999 gives 0000.
        val wrong = "%04d".format((backend.auth.sentCodes.getValue(PHONE).toInt() + 1) % 10_000)
        assertEquals(ErrorInfo(null, "Wrong code", "422:invalid_pin"), verify(token, wrong))
        // A refused PIN leaves no token stored.
        assertNull(storage.accessToken())
    }

    private companion object {
        const val PHONE = "+447400123456"
    }
}
