package unnamed

import android.view.View

/**
 * A click that dispatches [action].
 */
class ActionClickHandler(private val action: Action) : (View) -> Unit {

    override fun invoke(view: View) = ActionDispatcher.dispatch(action)
}
