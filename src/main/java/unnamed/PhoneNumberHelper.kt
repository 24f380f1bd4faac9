/*
 * Wraps libphonenumber's parsing, formatting and validity check behind one class that takes the
 * format as an integer.
 */
package unnamed

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

/**
 * libphonenumber's parsing, formatting and checks; formats go by number, 1 being E164 (then
 * INTERNATIONAL, NATIONAL, RFC3966).
 */
class PhoneNumberHelper(val util: PhoneNumberUtil) {
    fun parse(number: String, defaultRegion: String?): Phonenumber.PhoneNumber = util.parse(number, defaultRegion)

    /**
     * The index is format - 1 into the enum's values, so 1 gives E164 and 3 gives NATIONAL; 0 or a
     * number above the count throws an index error.
     */
    fun format(number: Phonenumber.PhoneNumber, format: Int): String =
        util.format(number, PhoneNumberUtil.PhoneNumberFormat.values()[format - 1])

    fun isValidNumber(number: Phonenumber.PhoneNumber): Boolean = util.isValidNumber(number)
}
