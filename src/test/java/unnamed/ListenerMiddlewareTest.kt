/*
 * Checks how ListenerMiddleware handles push tokens and push messages for a store whose reducer
 * never changes the state. Each call to store() builds a new Store and middleware that share this
 * test's recording lists, subscribes the middleware and starts it, so a second call within one
 * test behaves like a restart that reads the saved token. Actions the middleware emits are
 * recorded in emitted instead of being dispatched, and the token source counts each request and
 * answers at once.
 */
package unnamed

import android.app.Application
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListenerMiddlewareTest {

    /**
     * These records build up across every store made within one test.
     */
    private val emitted = mutableListOf<Action>()
    private val handled = mutableListOf<String>()
    private var requests = 0

    /**
     * A handler takes a message when its key is in the data; names tell apart the two handlers
     * that both take "chat".
     */
    private fun handler(name: String, key: String) = object : RemoteMessageHandler {
        override fun canHandle(message: PushMessage) = key in message.data

        override fun handle(message: PushMessage) {
            handled += name
        }
    }

    private fun store(token: String? = null, enabled: Boolean = true): Store<ApplicationState> {
        // Set before start(), which reads the saved token, as the replay test shows.
        SharedPreferencesHolder.context = RuntimeEnvironment.getApplication()
        val store = Store(
            ApplicationState(CurrentScreenState.Splash, fcmState = PushTokenState(token)),
            object : Reducer<Action, ApplicationState, ApplicationState> {
                // The reducer returns the state unchanged, so the screen and the token passed in
                // here stay fixed and only the middleware reacts.
                override fun reduce(action: Action, state: ApplicationState, appState: ApplicationState) = state
            }
        )
        val tokenSource = object : StringSource {
            // Every subscription counts as one request and answers synchronously with "fresh".
            override fun subscribe(callback: (Result<String>) -> Unit) {
                requests++
                callback(Result("fresh"))
            }
        }
        val middleware = ListenerMiddleware<ApplicationState>(
            tokenSource,
            ActionSink,
            listOf(handler("chat", "chat"), handler("any-chat", "chat"), handler("config", "config")),
            { it.fcmState },
            { enabled },
            { emitted += it }
        )
        store.subscribe<RemoteMessageAction>(middleware)
        middleware.start()
        return store
    }

    @Test
    fun newTokenIsSavedAndReplayedOnStart() {
        store().dispatch(FcmAction.NewToken("abc"))
        // Saving a new token emits nothing at once.
        assertEquals(emptyList<Action>(), emitted)

        store()
        // The second store's start emits ShareStoredToken with the token saved by the first store.
        assertEquals(listOf<Action>(FcmAction.ShareStoredToken("abc")), emitted)
    }

    @Test
    fun messageGoesToTheFirstHandlerThatTakesItOnlyWhileEnabled() {
        store().dispatch(FcmAction.MessageReceived(PushMessage(mapOf("chat" to "1"))))
        // Both "chat" and "any-chat" can take the message, but only the first in the list ran.
        assertEquals(listOf("chat"), handled)

        store(enabled = false).dispatch(FcmAction.MessageReceived(PushMessage(mapOf("config" to "1"))))
        // While disabled, even a message a handler can take reaches no handler.
        assertEquals(listOf("chat"), handled)
    }

    @Test
    fun tokenIsRequestedOnlyWhileNoneIsHeld() {
        // With a token held, nothing is requested and no NewToken is emitted.
        store(token = "held").dispatch(PushTokenRequest)
        assertEquals(0, requests)
        assertNull(emitted.lastOrNull() as? FcmAction.NewToken)

        store().dispatch(PushTokenRequest)
        // With no token, one request is made and its result is emitted as NewToken.
        assertEquals(1, requests)
        assertEquals(FcmAction.NewToken("fresh"), emitted.last())
    }
}
