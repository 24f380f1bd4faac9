/*
 * Thin wrappers over ContextCompat, which resolves colours against the context's theme on every
 * API level.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

/** Colours from resources, through androidx's ContextCompat. */
object ColorCompat {
    object Impl {
        fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    }

    /**
     * The result can be null, as the return type of ContextCompat.getColorStateList allows.
     */
    fun getColorStateList(context: Context, colorRes: Int): ColorStateList? =
        ContextCompat.getColorStateList(context, colorRes)
}
