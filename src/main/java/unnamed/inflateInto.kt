package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates the layout into parent and returns the parent.
 */
fun inflateInto(parent: ViewGroup, layoutRes: Int): View =
    LayoutInflater.from(parent.context).inflate(layoutRes, parent, true)
