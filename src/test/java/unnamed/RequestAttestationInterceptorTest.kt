/*
 * Drives RequestAttestationInterceptor through phone-number identification against a Backend
 * started for each test. A settings update carrying a number starts a RequestJob. The job waits on
 * the fake LocationClient, whose getLastLocation suspends on `fix`, so each test decides when the
 * job may go on. The backend records the nonces it issued and the codes it sent, and the
 * ReaderCallback collects any Identity the interceptor reports. awaitEnd pumps the main looper
 * until the job clears its handle.
 */
package unnamed

import android.location.Location
import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.Backend

/** Identification with device attestation (the signUpWeb branch) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestAttestationInterceptorTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend().start()
    private val auth = backendRetrofit(backend, AccountStore(app)).create(AuthApi::class.java)
    /**
     * Completed at most once per test. Until then getLastLocation stays suspended, which keeps a
     * job running so the second test can see it mid-flight. Completing it with null releases
     * whichever job is waiting.
     */
    private val fix = CompletableDeferred<Location?>()
    /**
     * Only onSettingsFrame adds to this list, so an empty list means no Identity was reported.
     */
    private val identified = mutableListOf<Identity>()
    private val interceptor = RequestAttestationInterceptor(
        app,
        auth,
        object : LocationClient {
            // The observe methods throw, so any use of them fails the test. Only getLastLocation
            // and checkProviderEnabled give answers.
            override fun observeLastLocation() = throw UnsupportedOperationException()
            override suspend fun getLastLocation(): Location? = fix.await()
            override fun observeProviderEnabled(provider: LocationProvider) = throw UnsupportedOperationException()
            override fun checkProviderEnabled(provider: LocationProvider) = true
            override fun observeLocation() = throw UnsupportedOperationException()
        },
        object : ConnectionListener.ReaderCallback {
            override fun onHeaders(header: ErrorInfo, associateStreams: Boolean) {}
            override fun onSettingsFrame(settings: Observer, next: Identity) { identified += next }
        },
        KeyMaterial(auth, ""),
    )

    @After
    fun stop() = backend.shutdown()

    /**
     * Polls every 10 ms for up to 20 s and idles the main looper each round, so work posted to it
     * runs. A null job field marks the end, and the assert fails if the deadline passes first.
     */
    private fun awaitEnd(job: RequestAttestationInterceptor.RequestJob) {
        val until = System.currentTimeMillis() + 20_000
        while (job.job != null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull("the request job ended", job.job)
    }

    @Test
    fun aDeviceThatCannotBeAttestedIsNotIdentified() {
        interceptor.onSettings(Observer(PHONE))
        fix.complete(Location("gps").apply { latitude = 51.5; longitude = -0.12 })
        awaitEnd(interceptor.currentJob!!)

        // A nonce was asked for the number, the device refused to attest it, so no PIN went out.
        assertTrue(PHONE in backend.auth.issuedNonces)
        assertFalse(PHONE in backend.auth.sentCodes)
        assertTrue(identified.isEmpty())
    }

    @Test
    fun theSameNumberWhileRunningIsIgnoredAndAnotherReplacesIt() {
        interceptor.onSettings(Observer(PHONE))
        val first = interceptor.currentJob!!
        val running = first.job!!
        // A repeated update with the same number must leave the same RequestJob object in place
        // rather than start a new one.
        interceptor.onSettings(Observer(PHONE))
        assertSame(first, interceptor.currentJob)

        // A different number cancels the running coroutine job and installs a new RequestJob.
        interceptor.onSettings(Observer(OTHER))
        assertTrue(running.isCancelled)
        fix.complete(null)
        awaitEnd(interceptor.currentJob!!)
        assertNull(first.job)
        // The first job was cancelled while still waiting for a fix, so only OTHER ever had a
        // nonce issued.
        assertEquals(setOf(OTHER), backend.auth.issuedNonces.keys)
    }

    private companion object {
        const val PHONE = "+447400123456"
        const val OTHER = "+447700900002"
    }
}
