/*
 * Two inflate helpers: one fills a view stub, the other a parent group.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

/**
 * Inflates the layout in place of the stub and returns its view.
 */
fun ViewStub.inflateLayout(layoutRes: Int): View {
    // Must be set before inflate, which puts the view in the stub's place; a stub already inflated
    // has left its parent, so a second call throws.
    layoutResource = layoutRes
    return inflate()
}

/**
 * Inflates the layout into parent and returns the parent.
 */
fun inflateLayout(parent: ViewGroup, layoutRes: Int): View = inflateInto(parent, layoutRes)
