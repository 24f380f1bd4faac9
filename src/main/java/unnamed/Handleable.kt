/*
 * With these defaults, an implementing action carries no popup action and is accepted in every
 * state, unless it overrides them.
 */
package unnamed

import com.ixratia.groundio.architecture.popup.PopupActionType

/**
 * An action that also tells the popup what to show (none by default); shouldHandle decides, for
 * the state at hand, whether the popup takes it.
 */
interface Handleable : Action {
    val popupAction: PopupActionType? get() = null

    fun shouldHandle(state: State): Boolean = true
}
