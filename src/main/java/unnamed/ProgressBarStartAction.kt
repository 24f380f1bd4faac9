/*
 * Starts the spinning of the bar's progress indicator when invoked.
 */
package unnamed

import com.ixratia.uilib.components.WheelyProgressBar

class ProgressBarStartAction(val instance: WheelyProgressBar) : () -> Unit {
    override fun invoke() {
        instance.progressIndicator.start()
    }
}
