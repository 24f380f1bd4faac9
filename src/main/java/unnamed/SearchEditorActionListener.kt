/*
 * Handles only the search key, through one shared stateless instance.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The search key of the address input closes the keyboard; the query is already searched as it
 * is typed.
 */
class SearchEditorActionListener : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false lets the view apply its default handling to other actions.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        DialogManager.hideKeyboard(view)
        // True consumes the search action.
        return true
    }

    companion object {
        val instance = SearchEditorActionListener()
    }
}
