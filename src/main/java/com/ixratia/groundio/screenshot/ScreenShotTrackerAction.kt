/*
 * An action with one case, Tracked, which carries no data and is shared as a single object.
 */
package com.ixratia.groundio.screenshot

import androidx.annotation.Keep
import unnamed.Action

@Keep
sealed class ScreenShotTrackerAction : Action {

    @Keep
    object Tracked : ScreenShotTrackerAction()
}
