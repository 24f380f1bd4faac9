/*
 * Resolves a color resource to an ARGB int through ContextCompat, using the context's theme on
 * newer APIs.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

fun Context.colorOf(res: Int): Int = ContextCompat.getColor(this, res)
