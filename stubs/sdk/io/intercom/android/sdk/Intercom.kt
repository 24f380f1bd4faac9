// Stand-in for the Intercom support SDK's client (the support service can't be had here): keeps
// the signed-in user and attributes in memory, counts support's replies as unread conversations
// until the messenger screen opens; no server.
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

    /** Conversations with a reply from support that the user has not read yet. */
    var unreadConversationCount: Int = 0
        private set

    /** Support's side: a reply reaches the logged-in user's conversation, unread until the messenger opens. */
    fun replyFromSupport() {
        check(user != null) { "No user is logged in" }
        setUnread(unreadConversationCount + 1)
    }

    private fun setUnread(count: Int) {
        unreadConversationCount = count
        listeners.forEach { it.onCountUpdate(count) }
    }

    fun loginIdentifiedUser(registration: Registration) {
        user = registration
    }

    fun updateUser(userAttributes: UserAttributes) {
        check(user != null) { "No user is logged in" }
        attributes = userAttributes
    }

    fun displayMessenger() {
        check(user != null) { "No user is logged in" }
        setUnread(0)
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

        /**
         * apiKey and appId are ignored here; the Intercom SDK uses them to identify the workspace
         * it talks to.
         */
        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            instance = Intercom(application)
        }

        @JvmStatic
        fun client(): Intercom = checkNotNull(instance) { "Intercom.initialize() must be called first" }
    }
}
