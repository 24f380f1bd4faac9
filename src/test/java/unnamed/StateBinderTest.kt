/*
 * Checks StateBinder.observeState on a small Store whose reducer replaces Count with each SetCount
 * value. CountScreen registers a selector that maps non-positive counts to null and records every
 * value it is given. The test then dispatches around bind and unbind.
 */
package unnamed

import android.widget.FrameLayout
import com.ixratia.groundio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StateBinderTest {

    private data class Count(val value: Int) : State
    private data class SetCount(val value: Int) : Action

    private val store = Store(Count(1), object : Reducer<Action, Count, Count> {
        override fun reduce(action: Action, state: Count, appState: Count) = Count((action as SetCount).value)
    })

    private inner class CountScreen : ScreenBase(FrameLayout(RuntimeEnvironment.getApplication()),
        R.string.app_name, R.layout.view_screen_base), StateBinder<Count> {
        val seen = mutableListOf<Int>()

        init {
            // takeIf turns 0 and below into null, and null selections are not delivered.
            observeState({ it.value.takeIf { value -> value > 0 } }) { seen.add(it) }
        }

        override fun storeOf() = store
    }

    @Test
    fun selectedValuesArriveOnlyWhileBoundOnceEachAndNullsAreSkipped() {
        val screen = CountScreen()
        screen.dispatch(SetCount(2))
        screen.bind()
        screen.dispatch(SetCount(2))
        screen.dispatch(SetCount(0))
        screen.dispatch(SetCount(3))
        screen.unbind()
        screen.dispatch(SetCount(4))
        // Only one 2 is recorded, although the state was 2 at bind and was set to 2 again. 0 is
        // skipped, 3 arrives, and 4 comes after unbind, so it is dropped.
        assertEquals(listOf(2, 3), screen.seen)
    }
}
