package unnamed

/**
 * A phone number (E.164) to sign in with, and where the device was when asking.
 */
data class IdentifyRequest(val phone_number: String, val position: GeoPosition?)
