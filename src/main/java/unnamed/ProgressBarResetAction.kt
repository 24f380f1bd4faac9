/*
 * Action that resets the wheel progress bar's indicator, passing zero for both arguments.
 */
package unnamed

import com.ixratia.uilib.components.WheelyProgressBar

class ProgressBarResetAction(val instance: WheelyProgressBar) : () -> Unit {
    override fun invoke() {
        instance.progressIndicator.reset(0.0f, 0.0f)
    }
}
