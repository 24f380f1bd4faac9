/*
 * Installs a store whose reducer only records each action it receives. It then checks that
 * ActionForwarder and ActionRunnable send the action their holder has at the moment they run, not
 * the one it had when they were created.
 */
package unnamed

import android.app.Application
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionForwarderTest {

    /**
     * Being a data class, Accept compares by offer, so the expected list can be built from new
     * instances.
     */
    private data class Accept(val offer: Int) : Action

    private val sent = mutableListOf<Action>()

    init {
        // ActionDispatcher.store is global and replaced here. JUnit makes a new test instance per
        // test, so sent starts empty each time.
        ActionDispatcher.store = Store(ApplicationState(CurrentScreenState.Splash),
            object : Reducer<Action, ApplicationState, ApplicationState> {
                // The reducer returns the state unchanged; it exists only to record what was
                // dispatched.
                override fun reduce(action: Action, state: ApplicationState, appState: ApplicationState) =
                    state.also { sent.add(action) }
            })
    }

    private class Offer(override var action: Action) : ActionHolder

    @Test
    fun forwarderAndRunnableSendTheHeldActionAsItIsWhenRun() {
        val offer = Offer(Accept(1))
        val forwarder = ActionForwarder(offer)
        // The holder's action is changed after the forwarder is built. Getting Accept(2) twice
        // proves both read it late.
        offer.action = Accept(2)
        forwarder()
        ActionRunnable(offer).execute()
        assertEquals(listOf<Action>(Accept(2), Accept(2)), sent)
    }
}
