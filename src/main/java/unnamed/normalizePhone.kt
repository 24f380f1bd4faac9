package unnamed

/** The phone number as digits with its leading plus, without spaces, dashes or brackets. */
fun normalizePhone(phone: String?): String? = phone?.filter { it.isDigit() || it == '+' }
