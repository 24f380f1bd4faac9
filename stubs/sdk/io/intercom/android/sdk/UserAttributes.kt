// Stand-in for the Intercom support SDK: the attributes kept for the signed-in user.
package io.intercom.android.sdk

class UserAttributes private constructor(val values: Map<String, Any?>) {
    class Builder {
        private val values = linkedMapOf<String, Any?>()

        fun withName(name: String?) = apply { values["name"] = name }
        fun withEmail(email: String?) = apply { values["email"] = email }
        fun withUserId(userId: String?) = apply { values["user_id"] = userId }
        fun withLanguageOverride(language: String?) = apply { values["language_override"] = language }
        fun withPhone(phone: String?) = apply { values["phone"] = phone }
        /**
         * Custom keys go into the same map as name, email and the other standard keys, so a custom
         * key can overwrite one of them; Intercom keeps custom attributes apart from the standard
         * ones.
         */
        fun withCustomAttribute(key: String, value: Any?) = apply { values[key] = value }
        fun build() = UserAttributes(values.toMap())
    }
}
