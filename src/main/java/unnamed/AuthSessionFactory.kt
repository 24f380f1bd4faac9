package unnamed

/**
 * Opens the signed-in session once the PIN is verified: the variations known before signing in
 * go on with the driver to Home.
 */
class AuthSessionFactory(val app: GroundApp, val tokens: TokenStorage, val driverApi: DriverApi) {

    fun notifyVerified(isSignUp: Boolean, session: OnlyLoggedInBeforePhotoConstruction) {
        VerificationSucceededHandler(app.store.state.unauthorizedVariations.variations)
    }

    /** Back on the sign-in pages is left to the screens. */
    fun goBack(): Boolean = false
}
