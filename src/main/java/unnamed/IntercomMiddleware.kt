/*
 * Bridges app actions to the Intercom SDK. start initializes the client, hides in-app messages and
 * wires an unread-count listener and activity callbacks that feed actions back through
 * ActionDispatcher. handle logs the driver in and syncs user attributes, logs out on onboarding or
 * a login kick-out, opens the messenger, and raises a notification when unread support messages
 * grow. Login and chat-open flags live in supportState, and this class changes them only by
 * dispatching SupportStateAction, so handle reads them from the state it is given.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverStateAction
import com.ixratia.groundio.architecture.notification.NotificationAction
import com.ixratia.groundio.architecture.screens.home.support.SupportAction
import com.ixratia.groundio.architecture.support.SupportMessageAction
import com.ixratia.groundio.architecture.support.SupportStateAction
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.activities.IntercomMessengerActivity
import io.intercom.android.sdk.identity.Registration

class IntercomMiddleware(private val application: GroundApp) : Middleware2<Action, State> {


    /**
     * Turns each unread count the SDK reports into an UpdateBadge action, the same action handled
     * below to decide on a notification.
     */
    private val unreadCountListener = UnreadConversationCountListener { count ->
        ActionDispatcher.dispatch(SupportMessageAction.UpdateBadge(count))
    }

    override fun handle(action: Action, state: State): Boolean {
        // Both casts throw ClassCastException unless the action is an AppAction and the state an
        // ApplicationState.
        action as AppAction
        state as ApplicationState

        when (action) {
            is DriverStateAction.Done -> {
                val driver = action.driver
                val id = driver.id
                // A driver without an id is skipped entirely: no login, attribute update or badge
                // refresh.
                if (id != null) {
                    // Login happens once; dispatching UpdateLoginState(true) makes later Done
                    // actions skip it, while the attributes below are resent every time.
                    if (!state.supportState.isLoggedIn) {
                        Intercom.client().loginIdentifiedUser(
                            Registration.create().withUserId(id)
                        )

                        ActionDispatcher.dispatch(SupportStateAction.UpdateLoginState(true))
                    }

                    // The same language is sent as the language override and as the user_language
                    // attribute.
                    val lang = AnalyticsLogger
                        .currentLocale(application)
                        .language

                    val attributes = UserAttributes.Builder()
                        .withName(getDriverFullName(driver))
                        .withEmail(driver.email)
                        .withUserId(id)
                        .withLanguageOverride(lang)
                        .withPhone(driver.phone)
                        .withCustomAttribute("wheely_user_id", id)
                        .withCustomAttribute("user_type", "driver")
                        .withCustomAttribute("user_language", lang)
                        .build()

                    Intercom.client().updateUser(attributes)

                    // Reads the count directly so the badge gets the current value right after
                    // login, not only on the next change the listener reports.
                    val currentUnread = Intercom.client().unreadConversationCount
                    ActionDispatcher.dispatch(SupportMessageAction.UpdateBadge(currentUnread))
                }
            }

            // Opening while logged out only logs a message; either way this is the one branch that
            // returns true, all others fall through to false.
            SupportAction.ShowConversation -> {
                if (state.supportState.isLoggedIn) {
                    Intercom.client().displayMessenger()
                } else {
                    Logger.instance.log("Trying to open Intercom when it is logged out")
                }
                return true
            }

            is CurrentScreenAction.GoToOnboarding -> {
                Intercom.client().logout()
                ActionDispatcher.dispatch(SupportStateAction.UpdateLoginState(false))
            }

            is CurrentScreenAction.KickOut -> {
                // Kick-outs for any other reason leave the Intercom session logged in.
                if (action.reason == "login") {
                    Intercom.client().logout()
                    ActionDispatcher.dispatch(SupportStateAction.UpdateLoginState(false))
                }
            }

            is SupportMessageAction.UpdateBadge -> {
                // With no current home the previous count is 0, so any positive count counts as
                // growth.
                val prevCount = state.currentHome()?.supportMessageCount ?: 0

                // Example: previous 2 and new 3 with the chat closed shows a notification; new 2,
                // new 1, or the chat open shows nothing.
                if (action.count > prevCount && !state.supportState.isChatOpen) {
                    val ticker = application.getString(R.string.notification_push_ticker)
                    ActionDispatcher.dispatch(
                        NotificationAction.ShowNotification(
                            R.string.intercom_new_message_title,
                            null,
                            ticker,
                            NotificationAction.OpenScreen.NoScreen,
                            null,
                            false
                        )
                    )
                }
            }
        }

        return false
    }

    override fun start() {
        Intercom.initialize(
            application,
            application.coreComponent.coreComponent.instance.intercom.appId,
            application.coreComponent.coreComponent.instance.intercom.apiKey
        )

        with(Intercom.client()) {
            // The listener field is registered here, so badge updates start only after start runs.
            addUnreadConversationCountListener(unreadCountListener)
            setInAppMessageVisibility(Intercom.Visibility.GONE)
        }

        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                // isChatOpen follows the messenger activity's start and stop, so it is true while
                // that screen is visible and UpdateBadge then skips notifications.
                if (activity is IntercomMessengerActivity) {
                    ActionDispatcher.dispatch(SupportStateAction.UpdateChatState(true))
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity is IntercomMessengerActivity) {
                    ActionDispatcher.dispatch(SupportStateAction.UpdateChatState(false))
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    override fun stop() {
    }

    override fun toString(): String {
        return "IntercomMiddleware"
    }
}
