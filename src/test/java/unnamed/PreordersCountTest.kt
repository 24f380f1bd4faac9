/*
 * Checks where a polled preorder count ends up, depending on Home's sub-screen and the preorder
 * list status. Each case starts Home again with a fresh PreordersState that has the given status.
 * It then dispatches a count of 3 and reads the count back through the selector.
 */
package unnamed

import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.preorders.PreordersState
import com.ixratia.groundio.architecture.preorders.Status
import com.ixratia.groundio.architecture.screens.home.HomeState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A polled preorder count reaches Home except over a preorder list that loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class PreordersCountTest {

    private val store = (RuntimeEnvironment.getApplication() as GroundApp).store

    /**
     * Because StartHome carries its own PreordersState, each case starts from that state and never
     * from the previous case's count.
     */
    private fun countAfterPoll(subState: HomeState, status: Status): Int {
        store.dispatch(CurrentScreenAction.StartHome(subState = subState, preordersState = PreordersState(status = status)))
        store.dispatch(PreordersCountChanged(3))
        // The !! assumes StartHome always leaves a preorders state in the store.
        return StateSelectors.preordersState(store.state)!!.preordersCount
    }

    @Test
    fun theCountIsKeptOnlyOutsideALoadedPreorderList() {
        assertEquals(3, countAfterPoll(HomeState.Map(), Status.Done))
        // Over the Preorders tab with a loaded (Done) list, the polled 3 is dropped and the fresh
        // state's count of 0 remains. An Error status on the same tab keeps the 3.
        assertEquals(0, countAfterPoll(HomeState.Preorders(), Status.Done))
        assertEquals(3, countAfterPoll(HomeState.Preorders(), Status.Error(SupportMessage())))
    }
}
