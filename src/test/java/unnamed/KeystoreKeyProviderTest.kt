/*
 * Checks that KeystoreKeyProvider creates an RSA key for a driver once, records it in
 * RsaKeyStore's preferences and returns the same public PEM on later calls. It also checks that
 * with no preferences set, the provider returns an empty string and no private key can be loaded.
 */
package unnamed

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KeystoreKeyProviderTest {

    @Test
    fun keyIsMadeOnceAndItsPublicHalfGivenAgainLater() {
        val context = RuntimeEnvironment.getApplication()
        // The preferences are assigned after init, so the test's own file is the one in use.
        RsaKeyStore.init(context)
        val prefs = context.getSharedPreferences("rsa_test", Context.MODE_PRIVATE)
        RsaKeyStore.preferences = prefs

        // The result is the public key as PEM; !! throws if the call returns null.
        val pem = KeystoreKeyProvider("driver-1").call()!!
        assertTrue(pem.startsWith("-----BEGIN RSA PUBLIC KEY-----\n"))
        // The entry's name is "RSA_KEY" followed by the id.
        assertTrue(prefs.contains("RSA_KEYdriver-1"))
        // A second provider for the same id returns the same PEM, so no new key was made.
        assertEquals(pem, KeystoreKeyProvider("driver-1").call())
    }

    @Test
    fun keyThatCannotBeStoredGivesNoPublicKey() {
        RsaKeyStore.preferences = null
        // Without preferences the provider returns "" rather than null.
        assertEquals("", KeystoreKeyProvider("driver-2").call())
        assertNull(RsaKeyStore.loadPrivateKey(RsaKeyStore.getStorageKey()))
    }
}
