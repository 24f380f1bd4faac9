package unnamed

import android.view.View

/**
 * Runs [action] when the list item is tapped.
 */
fun View.onItemClick(action: () -> Unit) = setOnClickListener { action() }
