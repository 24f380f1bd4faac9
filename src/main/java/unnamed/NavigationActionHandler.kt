package unnamed

import com.ixratia.groundio.architecture.GoBackAction

/** Back on the assistant page is left to the reducers, which close the page. */
class NavigationActionHandler : Middleware2<GoBackAction, State> {
    override fun handle(action: GoBackAction, state: State): Boolean = false
}
