/*
 * Builds a store wired like the app's push handling. A ListenerMiddleware gets a token source and
 * a list of message handlers, and session and push-registration observers subscribe to the state.
 * The reducer only records actions. Tests feed FCM messages, tokens and GPS changes into this
 * store and check what reaches the recorded actions, the notification manager, the host config
 * manager and the shared preferences. The private SignIn action makes the reducer switch to a Home
 * screen with driver d7, which is how a test moves from signed out to signed in.
 */
package unnamed

import android.app.Application
import android.app.NotificationManager
import android.location.Location
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.ixratia.groundio.push.fcm.FcmMessagingService
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.notification.NotificationAction
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.event.ConnectionState
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushHandlersTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every action the reducer receives, in order.
     */
    private val actions = mutableListOf<Action>()
    private val home = CurrentScreenState.Home(HomeState.Map(), ConnectionState.CONNECTED, DriverState(Driver(id = "d7")))
    private val manager = HostConfigManager(context)
    /**
     * Collects each Runnable handed to ScanTask's callback adapter; the tests count these as
     * dings.
     */
    private val dings = mutableListOf<Runnable>()
    /**
     * Counts subscriptions to the token source. The source never calls back.
     */
    private var tokenRequests = 0

    /** The store with the push middleware as the app builds it; SignIn moves to the home screen. */
    private fun store(screen: CurrentScreenState): Store<ApplicationState> {
        // The shared holders receive this test's context and manager before any handler is
        // created.
        SharedPreferencesHolder.context = context
        ServiceLocator.hostConfig = manager
        val store = Store(ApplicationState(screen), object : Reducer<Action, ApplicationState, ApplicationState> {
            override fun reduce(action: Action, state: ApplicationState, appState: ApplicationState): ApplicationState {
                actions += action
                // Every other action leaves the state unchanged.
                return if (action == SignIn) state.copy(currentScreenState = home) else state
            }
        })
        // ActionDispatcher.dispatch in the tests below goes to this store.
        ActionDispatcher.store = store
        val middleware = ListenerMiddleware(
            object : StringSource {
                override fun subscribe(callback: (Result<String>) -> Unit) {
                    tokenRequests++
                }
            },
            ActionSink,
            listOf(
                SendbirdPushHandler(ChatNotificationParser(context), SharedPreferencesHolder),
                HostConfigWatcher(),
                HostConfigMessageHandler(manager),
                ScanTask(context, AudioPlayer(context), CallbackAdapter { dings += it }),
                ExtraHandler(),
            ),
            FeatureFlagsHolder,
            ErrorHandler(),
            LoggingHandler(context),
        )
        // The middleware is subscribed for RemoteMessageAction only.
        store.subscribe<RemoteMessageAction>(middleware)
        // distinctUntilChanged means SessionObserver hears about a session only when it changes.
        // It stores the driver id under SessionObserver.KEY, which the second test reads back.
        store.stateFlow.map(SessionSelector).distinctUntilChanged().subscribe(SessionObserver)
        // PushRegistrar receives only the navigate events that pass the filter.
        store.stateFlow.map(NavigateEventSelector).filter(NavigateEventFilter).subscribe(PushRegistrar)
        return store
    }

    /**
     * Wraps key/value pairs as an FCM message-received action.
     */
    private fun push(vararg data: Pair<String, String>) = FcmAction.MessageReceived(PushMessage(mapOf(*data)))

    /**
     * A chat push whose channel URL is chosen by each call.
     */
    private fun chat(url: String) = "sendbird" to """{"type":"MESG","message":"hi","message_id":5,
        "sender":{"name":"Ann"},"channel":{"channel_url":"$url"}}"""

    @Test
    fun pushesReachTheirHandlersOnceADriverIsSignedIn() {
        val store = store(CurrentScreenState.Splash)
        store.dispatch(push("title" to "Shift", "body" to "starts"))
        // Before sign-in the store is on Splash, and this push rings nothing.
        assertEquals(0, dings.size)

        store.dispatch(SignIn)
        // Signing in subscribes to the token source exactly once.
        assertEquals(1, tokenRequests)
        store.dispatch(push(chat("chat_d7_p1")))
        store.dispatch(push(chat("chat_d8_p1")))
        val shown = actions.filterIsInstance<NotificationAction.ShowNotification>()
        // The d8 channel does not match the signed-in driver d7. Only the d7 chat becomes a
        // notification, titled with the sender's name.
        assertEquals(listOf("Ann" to "chat_d7_p1"), shown.map { it.titleString to (it.openScreen as NotificationAction.OpenScreen.PassengerChat).chatId })

        val config = """[{"priority":0,"source":"push","conditions":[],"hosts":{"API":"http://127.0.0.1:1/","CDN":"c","AUTOCOMPLETE":"a"},"occurrences_hosts":{"CDN":"c"}}]"""
        store.dispatch(push("host_config" to config))
        // With a one-entry config, the manager's active entry equals the list parseList builds.
        // The reset push then clears it.
        assertEquals(HostConfig.parseList(config), listOfNotNull(manager.active_ride()))
        store.dispatch(push("host_config_reset" to "1"))
        assertNull(manager.active_ride())

        // After sign-in the same plain push posts one system notification and rings once.
        store.dispatch(push("title" to "Shift", "body" to "starts"))
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertEquals(1, dings.size)
    }

    @Test
    fun storedTokenIsReplayedThroughTheStoreAndGpsChangesReachIt() {
        store(home)
        // A token reported before a middleware starts is kept, and it is replayed as
        // ShareStoredToken when the middleware starts.
        ActionSink.report("t1")
        // A second middleware with no handlers is started only to replay the stored token.
        ListenerMiddleware<ApplicationState>(
            ObservableStringSource(), ActionSink, emptyList(), FeatureFlagsHolder, ErrorHandler(), LoggingHandler(context)
        ).start()
        // Idling the main looper lets the replayed action reach the reducer.
        shadowOf(context.mainLooper).idle()
        assertEquals(FcmAction.ShareStoredToken("t1"), actions.last())

        val gps = PublishSubject.create<Boolean>()
        // Only observeProviderEnabled matters here, and it returns the test's subject.
        val client = object : LocationClient {
            override fun observeLastLocation(): Lookup<RxOptional<Location>> = throw UnsupportedOperationException()
            override suspend fun getLastLocation(): Location? = null
            override fun observeProviderEnabled(provider: LocationProvider): Observable<Boolean> = gps
            override fun checkProviderEnabled(provider: LocationProvider) = true
            override fun observeLocation(): Observable<Location> = Observable.never()
        }
        locationUpdates(client, context).distinctUntilChanged().subscribe(AppObserver)
        gps.onNext(true)
        gps.onNext(false)
        // Each change in whether GPS is enabled arrives as a BooleanAction, and
        // distinctUntilChanged drops repeats.
        assertEquals(listOf(BooleanAction(true), BooleanAction(false)), actions.filterIsInstance<BooleanAction>())
        // SessionObserver saved d7 when the store started on the d7 home screen.
        assertEquals("d7", SharedPreferencesHolder.getPreferences().getString(SessionObserver.KEY, null))
    }

    @Test
    fun theMessagingServiceHandsTokensAndMessagesToTheStore() {
        store(home)
        val service = FcmMessagingService()
        // Both service callbacks are invoked directly.
        service.onNewToken("t2")
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("host_config_reset", "1") }))
        shadowOf(context.mainLooper).idle()
        // The token becomes NewToken, and the message becomes the same MessageReceived action that
        // push() builds. ActionSink also keeps t2.
        assertEquals(listOf(FcmAction.NewToken("t2"), push("host_config_reset" to "1")), actions.takeLast(2))
        assertEquals("t2", ActionSink.snapshot())
    }

    @Test
    fun brazePushesAreShownByBraze() {
        // Braze pushes reach a PushHandlerWrapper, which is subscribed for PushAction on top of
        // the usual wiring.
        store(home).subscribe<PushAction>(PushHandlerWrapper(PushHandlerHolder(context)))
        ActionDispatcher.dispatch(push("_ab" to "true", "t" to "Bonus", "a" to "Drive 5 rides"))
        // A push without the "_ab" flag adds no notification, so single() below sees only Braze's.
        ActionDispatcher.dispatch(push("t" to "not Braze's"))
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 5000
        // Idles the main looper until a notification shows or five seconds pass.
        while (shown.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(context.mainLooper).idle()
        assertEquals("Bonus", shown.allNotifications.single().extras.getString("android.title"))
    }

    private object SignIn : Action
}
