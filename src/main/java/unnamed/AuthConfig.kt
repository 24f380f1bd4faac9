/*
 * Holds an app id, an optional app secret and a device id, and compares configs by value across
 * all three fields.
 */
package unnamed

class AuthConfig(

    val app_id: String,

    val app_secret: String?,

    val device_id: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthConfig) return false

        if (app_id != other.app_id) return false
        if (app_secret != other.app_secret) return false
        if (device_id != other.device_id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = app_id.hashCode()
        // A null secret adds 0 to the hash, which matches equals, where two null secrets count as
        // equal.
        result = 31 * result + (app_secret?.hashCode() ?: 0)
        result = 31 * result + device_id.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthConfig(app_id=$app_id, app_secret=$app_secret, device_id=$device_id)"
    }
}
