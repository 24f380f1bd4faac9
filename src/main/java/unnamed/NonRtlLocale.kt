package unnamed

import android.text.TextUtils
import android.view.View
import java.util.Locale

/**
 * The default locale, or English where the default is written right to left, so dates keep a
 * left-to-right layout.
 */
fun getNonRtlLocale(): Locale {
    val locale = Locale.getDefault()
    return if (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) Locale.ENGLISH else locale
}
