/*
 * Two singleton screen actions, Reserve and Release; toString returns the bare class name, such as
 * "Reserve".
 */
package com.ixratia.groundio.architecture.preorders

import androidx.annotation.Keep
import unnamed.ScreenAction

@Keep
internal sealed class PreorderReservationAction : ScreenAction {
	override fun toString(): String = javaClass.simpleName

	@Keep object Reserve : PreorderReservationAction()
	@Keep object Release : PreorderReservationAction()
}
