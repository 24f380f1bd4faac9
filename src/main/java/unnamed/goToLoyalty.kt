package unnamed

import com.ixratia.groundio.architecture.screens.home.HomeAction

/** Opens the driver's profile, where the loyalty score is kept. */
fun goToLoyalty() = ActionDispatcher.dispatch(HomeAction.MenuSelected(MenuItem.Profile))
