/*
 * Raises the toolbar 4dp on a down flag and flattens it on an up flag.
 */
package unnamed

import com.ixratia.uilib.components.WheelyToolbarV2

/** Lifts the toolbar while the user scrolls content down under it, and lowers it as they scroll back up. */
fun WheelyToolbarV2.setScrolled(scrolledDown: Boolean, scrolledUp: Boolean) {
    if (scrolledDown) elevation = resources.displayMetrics.density * 4
    // This runs second, so when both flags are true elevation ends at zero.
    if (scrolledUp) elevation = 0f
}
