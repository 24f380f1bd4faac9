/*
 * Static helpers for Java callers: a dimension as a whole pixel size and a color, both resolved
 * through the given context.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

object AppResources {

    @JvmStatic
    fun dimension(context: Context, res: Int): Int = context.resources.getDimensionPixelSize(res)

    @JvmStatic
    fun color(context: Context, res: Int): Int = ContextCompat.getColor(context, res)
}
