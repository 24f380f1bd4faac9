package unnamed

/** The phone number to call with the sign-in PIN. */
data class AutocallRequest(val phone_number: String)
