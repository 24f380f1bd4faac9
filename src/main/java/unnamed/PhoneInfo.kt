package unnamed

/**
 * A country as the phone number entry offers it.
 */
data class PhoneInfo(val name: String, val phone_code: String, val code: String = "")
