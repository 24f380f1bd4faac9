/*
 * Same color lookup as colorOf, under another name.
 */
package unnamed

import android.content.Context

fun Context.getColorRes(colorResId: Int): Int = colorOf(colorResId)
