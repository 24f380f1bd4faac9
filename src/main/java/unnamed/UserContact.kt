/*
 * A contact record with a blocked flag; the ContactMethod values carry the JSON names email and
 * phone.
 */
package unnamed

data class UserContact(
    val id: String,
    val name: String,
    val email: String,
    val phone: String,
    val blocked: Boolean,
) {

    enum class ContactMethod {
        @JsonName("email") EMAIL,
        @JsonName("phone") PHONE
    }
}
