/*
 * Reduces Home actions into the shown tab's state. Back first unwinds whatever is open inside the
 * tab, then returns to a fresh map. Choosing a menu item builds a fresh default state only when
 * the tab kind changes.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.home.HomeAction.MenuSelected
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.support.SupportState

/**
 * A menu item opens its tab (the tab already shown is kept); back closes the map's modal or the
 * open preorder's details, or
 * returns from another tab to the map.
 */
object HomeSubStateReducer : Reducer<HomeAction, HomeState, ApplicationState> {
    override fun reduce(action: HomeAction, state: HomeState, appState: ApplicationState): HomeState =
        when {
            // On the map, back only clears the modal; the map stays even when no modal was open.
            action == GoBackAction -> when {
                state is HomeState.Map -> state.copy(modalViewState = null)
                state is HomeState.Preorders && state.preorderDetailsState != null -> state.copy(preorderDetailsState = null)
                else -> HomeState.Map()
            }
            // Matching the MenuItem enum with no else, so a new item will not compile until a
            // branch is added here.
            action is MenuSelected -> when (action.item) {
                // Reselecting the current tab keeps its state, such as an open modal or scroll
                // data.
                MenuItem.Map -> state as? HomeState.Map ?: HomeState.Map()
                MenuItem.Preorders -> state as? HomeState.Preorders ?: HomeState.Preorders()
                MenuItem.Support -> state as? HomeState.Support
                    ?: HomeState.Support(SupportState.Home(MdtVersionData().appVersion.orEmpty()))
                MenuItem.Profile -> state as? HomeState.Profile ?: HomeState.Profile()
            }
            else -> state
        }
}
