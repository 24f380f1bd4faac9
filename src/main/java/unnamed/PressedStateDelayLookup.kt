/*
 * Answers true when any ViewGroup ancestor of the view reports shouldDelayChildPressedState. It
 * checks from the nearest parent outward and stops at the first parent that isn't a ViewGroup.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class PressedStateDelayLookup(private val view: View) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        var currentParent = view.parent
        while (currentParent != null && currentParent is ViewGroup) {
            if (currentParent.shouldDelayChildPressedState()) {
                return true
            }
            currentParent = currentParent.parent
        }
        return false
    }
}
