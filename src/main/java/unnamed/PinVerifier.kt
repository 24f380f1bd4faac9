/*
 * Sends a PIN with an access token and reports the outcome through the callback via
 * PinVerifierObserver. Each verify call disposes the previous request before starting a new one.
 */
package unnamed

import android.content.Context

class PinVerifier(
    private val context: Context,
    private val authApi: AuthApi,
    private val authenticationTokenHolder: TokenStorage,
    val callback: Verifier.Callback
) : Verifier {

    private var pending: SelectionState = NoSelection.INSTANCE

    override fun verify(authenticationToken: AccessTokenResponse, pin: String) {
        // Cancels any earlier request so a stale response cannot reach the callback after a retry.
        pending.dispose()
        pending = authApi.sendPin(PinRequest(authenticationToken.access_token, pin))
            .observeOn(AppSchedulers.main())
            .doOnNext { authenticationTokenHolder.setAuth(authenticationToken) }
            .subscribeWith(
                PinVerifierObserver(
                    scheduler = SchedulerProvider.current,
                    context = context,
                    verifier = this@PinVerifier,
                    callback = callback
                )
            )
    }
}
