/*
 * Screen for entering a digital permit code and submitting it. bindEditText ties the text field to
 * the store in both directions. Each state update rebuilds the submit action and enables the done
 * button only for a non-blank code. A click dispatches whatever action the latest update built.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.ixratia.coreandroid.ui.ReduxEditText
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.driver.DriverAction

class DigitalPermitView(activity: Activity, container: ViewGroup) :
    ScreenBase(container, R.string.digital_permit_title, R.layout.view_digital_permit),
    StoreBindingHost {

    private val codeInput = findViewById<ReduxEditText>(R.id.digital_permit_input)

    private val doneButton = findViewById<View>(R.id.digital_permit_done)

    /**
     * Stays null until the first state update arrives, so a click before then dispatches nothing.
     */
    private var pendingAction: Action? = null

    init {
        bindEditText(
            this, view = codeInput,
            selector = { it.toHomeDigitalPermitInput()?.code },
            mapper = DigitalPermitActions::updateCode
        )

        observeState(ApplicationState::toHomeDigitalPermitInput) { data ->
            pendingAction = DriverAction.SubmitTaxiPass(data.code, data.goOnlineOnSuccess)
            // A code made only of whitespace counts as blank and keeps the button disabled.
            doneButton.isEnabled = !data.code.isBlank()
        }

        doneButton.setOnClickListener { pendingAction?.let { dispatch(it) } }
    }

    override fun onShow() {
        super.onShow()
        codeInput.requestFocus()
    }
}
