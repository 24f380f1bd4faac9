/*
 * Shows the queue onboarding on the first matching queue entry. A shared-preferences flag decides
 * this, and it is set false once the onboarding is dispatched.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.queuezone.QueueZonesState
import com.ixratia.groundio.architecture.queuezone.socket.QueueAction
import com.ixratia.groundio.architecture.screens.home.map.HomeMapAction

/**
 * While started, shows the queue onboarding once: the first time the driver enters a queue zone,
 * then remembers it was shown.
 */
class QueueZoneOnboardingMiddleware : Middleware<QueueAction> {

    /**
     * Reads the app's store on every access.
     */
    private val store get() = GroundApp.getInstance().store

    /**
     * Subscribes for queue actions only, so handle sees no other family.
     */
    override fun start() = store.subscribe<QueueAction>(this)

    override fun stop() {
        // Removes the entry built from QueueAction's class and this instance.
        store.middlewares.items.remove(TypedMiddleware(QueueAction::class.java, this))
    }

    override fun handle(action: QueueAction, state: ApplicationState): Boolean {
        if (action !is QueueAction.Enter) return false
        val preferences = SharedPreferencesHolder.preferences()
        // The flag reads as true until it is first stored, so a fresh install shows the
        // onboarding.
        if (!preferences.getBoolean("queue_onboarding", true)) return false
        val zones = (toHome(state)?.queueZones as? QueueZonesState.Ready)?.zones.orEmpty()
        // If the zones are not Ready, or the entered zone is not among them, the flag is left set,
        // so a later Enter can still show the onboarding.
        val zone = zones.firstOrNull { it.id == action.status.zone_id } ?: return false
        // The flag is cleared before dispatch, so an Enter that arrives during the dispatch does
        // not show it again.
        preferences.edit().putBoolean("queue_onboarding", false).apply()
        ActionDispatcher.dispatch(HomeMapAction.QueueZoneOnboarding(zone))
        // Returns false in every case.
        return false
    }
}
