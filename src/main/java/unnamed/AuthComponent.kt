/*
 * Each helper is built once, on first use, from the app held by coreComponent.
 */
package unnamed

/**
 * What the signed-in session needs beside the app-wide objects: what logging out clears.
 */
class AuthComponent(val coreComponent: AppComponent) {
    val logoutCleaner by lazy { LogoutCleaner(coreComponent.app) }
    val preferences by lazy { OfferPreferences(coreComponent.app) }
}
