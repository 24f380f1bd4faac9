/*
 * Gives the whole app one shared PhoneNumberHelper, built on first use.
 */
package unnamed

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * The one phone number helper of the app, over libphonenumber's shared instance.
 */
object PhoneNumberUtilProvider {
    /**
     * lazy is synchronized by default, so threads that ask together still get the same instance.
     */
    private val helper by lazy { PhoneNumberHelper(PhoneNumberUtil.getInstance()) }

    fun instance(): PhoneNumberHelper = helper

    fun getPhoneNumberUtil(): PhoneNumberHelper = helper
}
