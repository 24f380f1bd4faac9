/*
 * Checks the permission middleware on the real app store. Each test starts home with a given
 * connection, then subscribes the middleware to permission results and a recorder for going-online
 * and kick-out actions, and dispatches permission results. A location grant leads to a new
 * going-online check only after the location permission sheet has been shown. Losing background
 * location while connected kicks the driver out.
 */
package unnamed

import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.online.GoOnlineAction
import com.ixratia.groundio.architecture.permission.PermissionStateAction
import com.ixratia.groundio.event.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class PermissionMiddlewareTest {

    private val app = RuntimeEnvironment.getApplication() as GroundApp
    private val store = app.store
    private val seen = mutableListOf<Action>()

    /** Home with the given connection and the middleware as the MDT service registers it. */
    private fun home(connection: ConnectionState) {
        store.dispatch(CurrentScreenAction.StartHome(connection = connection))
        // Subscribed after the home screen starts, so the middleware sees home with the given
        // connection.
        store.subscribe<PermissionStateAction>(PermissionMiddleware(app, app.coreComponent, app.settingsComponent))
        store.subscribe<Action>(object : Middleware2<Action, State> {
            // Records only GoOnlineAction and KickOut. seen.add returns true for those, so the
            // handler always answers false.
            override fun handle(action: Action, state: State) = (action is GoOnlineAction || action is CurrentScreenAction.KickOut) && seen.add(action) && false
        })
    }

    @Test
    fun grantingLocationFromItsGoOnlineSheetChecksGoingOnlineAgain() {
        home(ConnectionState(ConnectionState.STATE_DISCONNECTED))
        // A grant with no permission sheet shown before it leads to nothing.
        store.dispatch(PermissionStateAction.LocationResult(PermissionState2.Granted))
        assertEquals(emptyList<Action>(), seen)
        // Showing the location permission sheet is what makes the next grant check going online
        // again.
        store.dispatch(ActionSheetAction.LocationPermission(false))
        store.dispatch(PermissionStateAction.LocationResult(PermissionState2.Granted))
        assertEquals(listOf(GoOnlineAction.Check), seen)
    }

    @Test
    fun losingLocationWhileOnlineKicksTheDriverOut() {
        home(ConnectionState(ConnectionState.STATE_CONNECTED))
        store.dispatch(PermissionStateAction.BackgroundLocationResult(PermissionState2.NotGranted(false)))
        // The kick-out carries a default support message and the no_location_permission reason.
        assertEquals(listOf(CurrentScreenAction.KickOut(SupportMessage(), "no_location_permission")), seen)
    }
}
