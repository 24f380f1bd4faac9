/*
 * Acts as a Consumer of popup events and clears current only when the reported popup is the one it
 * holds, so a late event from an older popup leaves a newer one in place.
 */
package unnamed

import android.view.ViewGroup
import io.reactivex.rxjava3.functions.Consumer

/**
 * Keeps the popup on screen, if any, until it reports its dismissal.
 */
class PopupNavigator(
    val container: ViewGroup,
    val factory: PopupSettings
) : Consumer<Popup> {

    var current: Popup? = null

    override fun accept(dismissed: Popup) {
        if (current === dismissed) current = null
    }
}
