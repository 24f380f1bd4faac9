/*
 * Turns a nonce result into a SafetyNet attestation request, signed with the owner's API key, and
 * wraps the pending task as a single-value task.
 */
package unnamed

import android.content.Context
import android.util.Base64
import com.google.android.gms.safetynet.SafetyNet
import com.ixratia.commons.attestation.model.NonceResult

internal class AttestationTaskFactory(
    private val context: Context,
    private val owner: AttestationProvider
) : ValueMapper<NonceResult, TaskSingle<AttestationStatement>> {

    /**
     * Each call starts a new attestation request. Base64.decode throws IllegalArgumentException if
     * the nonce is not valid Base64.
     */
    override fun map(result: NonceResult): TaskSingle<AttestationStatement> {
        // The nonce arrives Base64-encoded.
        val task = SafetyNet.getClient(context)
            .attest(Base64.decode(result.nonce, Base64.DEFAULT), owner.apiKey)
        return TaskSingle(TaskSubscription(task, 6))
    }
}
