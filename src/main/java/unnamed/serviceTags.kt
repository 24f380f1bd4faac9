/*
 * Builds the driver's service tag text, greyed over its whole length when offline.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** The tags of the driver's enabled services, joined; greyed out while offline. */
fun Driver.serviceTags(greyColor: Int, tagMap: TagMap, offline: Boolean): CharSequence {
    // Services without an id are dropped before the tag map joins them.
    val text = tagMap.joinTagValues(services.filter { it.enabled }.mapNotNull { it.id })
    if (!offline) return text
    return SpannableString(text).apply { setSpan(ForegroundColorSpan(greyColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
