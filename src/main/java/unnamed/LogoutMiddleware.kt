/*
 * Handles UI actions against the application state. Before looking at the action, it starts the
 * service factory whenever a known connection state is not offline. Going to onboarding clears
 * session data and auth, then either persists a new environment and restarts or logs out. A GPS
 * kick-out plays a sound, dispatches an online check and shows a dialog.
 */
package unnamed

import android.content.SharedPreferences
import com.ixratia.groundio.EnvironmentProvider
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.online.GoOnlineAction
import com.ixratia.groundio.architecture.screens.home.NavigationReason
import com.ixratia.groundio.event.ConnectionState

class LogoutMiddleware(
    val context: GroundApp,
    val logoutCleaner: LogoutCleaner,
    val ringtoneHelper: AudioPlayer
) : Middleware2<UiAction, ApplicationState> {

    override fun start() = Unit

    override fun stop() = Unit

    override fun handle(action: UiAction, state: ApplicationState): Boolean {
        // Uses the second selector only when the first yields null; if both are null, the service
        // start is skipped.
        val connectionState: ConnectionState? = StateSelectors.connectionState(state) ?: StateSelectors.fallbackState(state)
        if (connectionState != null && !connectionState.isOffline) {
            context.serviceFactory.start()
        }

        when (action) {
            is CurrentScreenAction.GoToOnboarding -> {
                // Cleanup and the auth reset run before the reason is examined, so both the
                // environment-change path and the plain logout path start with no auth set.
                logoutCleaner.clean()
                ServiceLocator.tokens.setAuth(null)

                when (action.reason) {
                    is NavigationReason.EnvironmentChange -> {
                        val environmentProvider: EnvironmentProvider = context.coreComponent.environmentProvider
                        val environment = action.reason.environment
                        val preferences: SharedPreferences =
                            context.getSharedPreferences("com.ixratia.groundio.EnvironmentProvider", 0)
                        val editor: SharedPreferences.Editor = preferences.edit()
                        // Stores the chosen environment; the app restarts only once it is persisted
                        environmentProvider.putEnvironment(editor, environment)
                        // commit writes synchronously and reports success; if it returns false, no
                        // restart happens and the handler simply continues.
                        if (editor.commit()) {
                            with(MapUtils2) { context.restartApp() }
                        }
                    }
                    else -> GroundApp.getInstance().onLogout()
                }
            }
            is CurrentScreenAction.KickOut ->
                if (action.reason == "gps_off") {
                    // Only the "gps_off" reason is acted on; any other kick-out reason has no
                    // effect here.
                    ringtoneHelper.playDing()

                    ActionDispatcher.dispatch(GoOnlineAction.Check)

                    DialogManager.show(
                        context = context,
                        title = R.string.action_sheet_gps_message
                    )
                }
        }
        // The result is false for every action, whichever branch ran.
        return false
    }

    override fun toString() = "LogoutMiddleware"
}
