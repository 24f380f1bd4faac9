/*
 * AuthController implements this. requestCall returns nothing, so callers get no outcome back from
 * it.
 */
package unnamed

/**
 * Asks for a call to a phone number that dictates the sign-in PIN.
 */
interface AutocallInteractor {
    fun requestCall(phoneNumber: String)

    /** Hears how an autocall request went; listeners override only what they need. */
    interface Listener
}
