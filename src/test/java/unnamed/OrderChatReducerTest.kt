/*
 * Checks the chat reducer, reached here as CountrySelectionReducer.INSTANCE, by folding actions
 * over chat states and comparing whole results.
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
class OrderChatReducerTest {

    private val app = ApplicationState(CurrentScreenState.Splash)

    /**
     * Folds the actions left to right starting from state; the cast fails if any result is not a
     * chat state.
     */
    private fun reduce(state: ChatState, vararg actions: Action) =
        actions.fold(state) { s, a -> CountrySelectionReducer.INSTANCE.reduce(a, s, app) as ChatState }

    @Test
    fun createChannelOpensAnEmptyOfflineChatAndResetDropsIt() {
        // Initialize marks the connection as initialized, and CreateChannel("c1") opens an empty
        // offline chat on c1 with no mode, idle input and blank text.
        val open = reduce(ChatState(), ChatAction.Initialize, ChatAction.CreateChannel("c1"))
        assertEquals(ChatConnectionState.Initialized, open.connectionState)
        assertEquals(ChatState2("c1", ChannelState.OFFLINE, ChatMode.None, emptyList(), InputState.Idle, emptyList(), false, ""), open.chat)

        // Reset returns the default chat state, with no chat and no connection progress.
        assertEquals(ChatState(), reduce(open, ChatAction.Reset))
    }

    @Test
    fun channelActionWithoutAChatLeavesTheStateAsItIs() {
        val state = ChatState(ChatConnectionState.Idle, isPassengerHaveChat = true)
        // An anonymous channel action with no chat open returns a state equal to the input.
        assertEquals(state, reduce(state, object : ChannelAction {}))
    }
}
