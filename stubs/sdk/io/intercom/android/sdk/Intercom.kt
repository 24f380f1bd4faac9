// Stand-in for the Intercom support SDK's client (the support service can't be had here): keeps
// the signed-in user and attributes in memory and opens the messenger screen; no server.
package io.intercom.android.sdk

import android.app.Application
import android.content.Intent
import io.intercom.android.sdk.activities.IntercomMessengerActivity
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor(private val application: Application) {
    enum class Visibility { VISIBLE, GONE }

    private val listeners = mutableListOf<UnreadConversationCountListener>()

    var user: Registration? = null
        private set

    var attributes: UserAttributes? = null
        private set

    var inAppMessageVisibility = Visibility.VISIBLE
        private set

    /** Nothing arrives without the service, so no conversation is unread. */
    val unreadConversationCount: Int get() = 0

    fun loginIdentifiedUser(registration: Registration) {
        user = registration
    }

    fun updateUser(userAttributes: UserAttributes) {
        check(user != null) { "No user is logged in" }
        attributes = userAttributes
    }

    fun displayMessenger() {
        check(user != null) { "No user is logged in" }
        application.startActivity(
            Intent(application, IntercomMessengerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun logout() {
        user = null
        attributes = null
    }

    fun addUnreadConversationCountListener(listener: UnreadConversationCountListener) {
        listeners += listener
    }

    fun setInAppMessageVisibility(visibility: Visibility) {
        inAppMessageVisibility = visibility
    }

    companion object {
        private var instance: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            instance = Intercom(application)
        }

        @JvmStatic
        fun client(): Intercom = checkNotNull(instance) { "Intercom.initialize() must be called first" }
    }
}
