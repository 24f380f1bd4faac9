/*
 * Checks AttestationTaskFactory.map on a Robolectric app. A valid Base64 nonce yields an Rx task
 * that must fail with ApiException and emit nothing. A nonce that is not valid Base64 is refused
 * by map itself, before any stream exists.
 */
package unnamed

import android.app.Application
import android.util.Base64
import com.google.android.gms.common.api.ApiException
import com.ixratia.commons.attestation.model.NonceResult
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttestationTaskFactoryTest {

    private val factory = AttestationTaskFactory(
        RuntimeEnvironment.getApplication(),
        object : AttestationProvider {
            override val apiKey = ""
        },
    )

    @Test
    fun attestationIsRefusedWithoutPlayServices() {
        val nonce = Base64.encodeToString("nonce".toByteArray(), Base64.NO_WRAP)
        val observer = factory.map(NonceResult(nonce)).test()
        // Waits up to 20 s for the task to end; the assertions below hold only if it ended with
        // that error.
        observer.await(20, TimeUnit.SECONDS)
        observer.assertNoValues()
        observer.assertError(ApiException::class.java)
    }

    @Test(expected = IllegalArgumentException::class)
    fun malformedNonceThrows() {
        factory.map(NonceResult("A"))
    }
}
