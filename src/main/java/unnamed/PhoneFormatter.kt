/*
 * Formats a number as the user types it for one region. Each call clears the formatter and feeds
 * it only the digits of the text, so stray characters are dropped.
 */
package unnamed

/**
 * Formats a local number as it is typed for the country [regionCode] (ISO 3166 code).
 */
class PhoneFormatter(regionCode: String, phoneNumberUtil: PhoneNumberHelper) {
    private val formatter = phoneNumberUtil.util.getAsYouTypeFormatter(regionCode)

    fun format(text: CharSequence?): String {
        formatter.clear()
        var result = ""
        // The result is the formatter's output after the last digit; null or digit-free text gives
        // "", and "12-34" is fed as 1, 2, 3, 4.
        text?.filter { it.isDigit() }?.forEach { result = formatter.inputDigit(it) }
        return result
    }
}
