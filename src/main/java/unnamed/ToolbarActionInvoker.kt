/*
 * Reads viewModel at call time, so it acts on the action shown when invoked.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.onboarding.authentication.identification.IdentifyViaPhoneNumber

/**
 * The sign-in toolbar's action: its text action is the identification page's Next, which sends
 * the number typed; progress and no action do nothing.
 */
internal class ToolbarActionInvoker(private val viewModel: ToolbarViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.toolbarActionViewModel is ToolbarActionViewModel.Text) {
            // Dispatches the IdentifyViaPhoneNumber object itself; no number is passed along here.
            ActionDispatcher.dispatch(IdentifyViaPhoneNumber)
        }
    }
}
