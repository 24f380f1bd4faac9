/*
 * Implements AutocallInteractor with one suspending job run through JobLauncher.
 */
package unnamed

import android.content.Context

/**
 * Asks the backend to call the driver's phone and dictate the PIN, with the device's attestation
 * over the number; whether the call goes out is not reported back.
 */
class AuthController(
    private val context: Context,
    private val authApi: AuthApi,
    private val attestationInteractor: AttestationInteractor
) : AutocallInteractor {

    override fun requestCall(phoneNumber: String) {
        // Both outcome callbacks are empty, so success and failure alike are dropped.
        JobLauncher.launch(
            JobLauncher.task {
                // The two steps run in order. If fetch throws, the autocall request is never sent.
                val attestation = attestationInteractor.fetch(context, phoneNumber)
                authApi.autocall(AutocallRequest(phoneNumber), attestation)
            },
            {},
            {},
        )
    }
}
