/*
 * Profile operations for transfer deletion, profile update, logout and token saving, with
 * callbacks and a contact-change listener.
 */
package unnamed

interface ProfileApi {

    interface EventListener {
        fun onChanged(contact: UserContact, method: UserContact.ContactMethod)

        fun onError(error: SupportMessage)
    }

    fun deleteTransfer(signInfo: SignInfo?, callback: (Result<Unit>) -> Unit)

    fun updateProfile(method: String?, signInfo: SignInfo?, callback: (Result<Unit>) -> Unit)

    fun logout()
    fun saveToken(token: String, signInfo: SignInfo?)
}
