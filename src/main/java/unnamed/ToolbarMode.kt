/*
 * Maps the authentication state to the sign-in toolbar's view model; the single NONE constant
 * carries the mapping.
 */
package unnamed

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationState

/**
 * How the sign-in toolbar shows the authentication state: back always goes back; the
 * identification page has Next (progress while identifying, none while picking a country), the
 * PIN page shows progress while the PIN is checked.
 */
enum class ToolbarMode {
    NONE;

    fun mapToToolbarViewModel(state: AuthenticationState): ToolbarViewModel {
        // The when has no else, so a new AuthenticationState subtype must be added here to
        // compile.
        val action = when (state) {
            is AuthenticationState.Identification -> when {
                state.showProgress -> ToolbarActionViewModel.Progress
                state.countrySelectionState != null -> null
                else -> ToolbarActionViewModel.Text(R.string.onboarding_next)
            }
            is AuthenticationState.Verification -> if (state.showProgress) ToolbarActionViewModel.Progress else null
        }
        // Visibility follows the action: a null action hides the slot.
        return ToolbarViewModel(
            toolbarActionViewModel = action,
            isActionVisible = action != null,
            navigationIcon = R.drawable.ic_toolbar_back,
            navigationAction = { ActionDispatcher.dispatch(GoBackAction) }
        )
    }
}
