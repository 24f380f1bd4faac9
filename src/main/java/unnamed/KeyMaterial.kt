/*
 * One class serves as both provider and interactor. fetch asks for a nonce for the content, passes
 * it to an AttestationTaskFactory built with this, and waits for the signed statement.
 */
package unnamed

import android.content.Context
import com.ixratia.commons.attestation.model.NonceBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Attests the device with [apiKey]: asks the backend for a nonce for the phone number, then has
 * the device sign it.
 */
class KeyMaterial(private val authApi: AuthApi, override val apiKey: String) :
    AttestationProvider, AttestationInteractor {

    override suspend fun fetch(context: Context, content: String): String {
        val statement = AttestationTaskFactory(context, this).map(authApi.nonce(NonceBody(content)))
        // The blocking wait runs on the IO dispatcher, not on the caller's thread; a null
        // jwsResult throws NullPointerException through the !!.
        return withContext(Dispatchers.IO) { statement.blockingGet().jwsResult!! }
    }
}
