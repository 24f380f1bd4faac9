/*
 * Converts an app locale list into an Android LocaleList, either wrapped in a LocaleSpan or
 * applied to a text paint. Each entry is converted with toJavaLocale in its original order.
 * Android's LocaleList constructor throws IllegalArgumentException if a locale appears twice.
 */
package unnamed

import android.text.style.LocaleSpan

object LocaleSpans {

    fun toLocaleSpan(localeList: AppLocaleList): Any {
        return LocaleSpan(
                android.os.LocaleList(
                        *localeList
                                .map { it.toJavaLocale() }
                                .toTypedArray()
                )
        )
    }

    fun applyTextLocales(textPaint: StyledTextPaint, localeList: AppLocaleList) {
        textPaint.setTextLocales(
                android.os.LocaleList(
                        *localeList
                                .map { it.toJavaLocale()
                                }
                                .toTypedArray()
                )
        )
    }
}
