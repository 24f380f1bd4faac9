/*
 * Checks that NavigationCallback runs the toolbar's navigationAction once when one is set, and
 * does nothing for a toolbar model that has none.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class NavigationCallbackTest {

    @Test
    fun runsTheToolbarsNavigationActionAndNothingWithoutOne() {
        var taps = 0
        NavigationCallback(ToolbarViewModel(ToolbarActionViewModel.Progress, navigationAction = { taps++ })).invoke()
        NavigationCallback(ToolbarViewModel()).invoke()
        assertEquals(1, taps)
    }
}
