/*
 * Shows text as a long-duration toast in the given context.
 */
package unnamed

import android.content.Context
import android.widget.Toast

fun showToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_LONG).show()
}
