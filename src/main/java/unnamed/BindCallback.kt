package unnamed

import android.view.View

/** What a list item hands a click on its row to, if anything. */
typealias BindCallback = ((ListItem<*>, View) -> Unit)?
