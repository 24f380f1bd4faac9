package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates the layout into this view group and returns the group.
 */
fun ViewGroup.inflateContent(layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, true)
