/*
 * Callback that, when invoked, logs the call, relabels the bound primary button to the start text
 * and makes the secondary button visible.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

class NoShowButtonOnShow(private val binding: CurrentOrderButtons) : Function0<Unit> {

    override fun invoke(): Unit {
        Logger2.logger.info("NoShowButtonScheduler onShow called")
        with(binding) {
            primaryButton.setText(R.string.button_start)
            secondaryButton.visibility = View.VISIBLE
        }
    }
}
