/*
 * UI helpers on one object: the default view-stack transition, class-name descriptions, long
 * toasts from string resources, and showing or hiding the soft keyboard through the system
 * InputMethodManager. @JvmStatic lets Java call each helper without going through the instance.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.ixratia.groundio.R

object DialogManager {

    /** The transition a view stack plays when a screen replaces another. */
    val defaultTransition: Transition = Transition(::CrossfadeTransition)

    val shared: DialogManager get() = this

    /** The simple name of the class, which the objects and states print in place of their fields. */
    @JvmStatic
    fun describe(type: Class<*>): String = type.simpleName

    /**
     * Shows a short message from string resources, the title or else the message.
     */
    @JvmStatic
    fun show(context: Context, title: Int = 0, message: Int = 0) {
        // A zero id means no resource, so title 5 with message 0 shows the title, and title 0
        // shows the message.
        Toast.makeText(context, if (title != 0) title else message, Toast.LENGTH_LONG).show()
    }

    /** The generic error message. */
    @JvmStatic
    fun showErrorDialog(activity: Activity) = show(activity, title = R.string.label_error_generic)

    @JvmStatic
    fun showKeyboard(view: View) {
        // Focus is requested first because showSoftInput only acts on a view that currently has
        // input focus.
        view.requestFocus()
        inputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        inputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // Falls back to the window's decor view when nothing has focus, so there is still a window
        // token to hide against.
        hideKeyboard(activity.currentFocus ?: activity.window.decorView)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
