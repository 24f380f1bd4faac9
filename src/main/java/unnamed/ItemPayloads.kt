package unnamed

import android.view.View

/** What a list row's bind is handed: the adapter's click callback, if any. */
typealias ItemPayloads = ((ListItem<*>, View) -> Unit)?
