/*
 * Looks up a string resource through the view's own context.
 */
package unnamed

import android.view.View

fun View.resolveString(res: Int): String = context.getString(res)
