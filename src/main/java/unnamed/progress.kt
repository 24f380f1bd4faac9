/*
 * Keeps the flag as the inverse of isEnabled, so it needs no field of its own.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** While in progress the list is dimmed and takes no taps. */
var RecyclerView.progress: Boolean
    get() = !isEnabled
    set(value) {
        isEnabled = !value
        alpha = if (value) 0.5f else 1f
    }
