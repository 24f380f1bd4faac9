package unnamed

import android.content.Context

/**
 * Attests the device for a request whose content is [fetch]'s second argument.
 */
interface AttestationInteractor {

    /** The signed attestation statement (JWS); fails when the device cannot be attested. */
    suspend fun fetch(context: Context, content: String): String
}
