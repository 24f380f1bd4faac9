/*
 * ShowData and UpdateData both carry a string; how each of them and Clear change the mode is the
 * reducer's rule.
 */
package unnamed

/**
 * Switches the mode of a screen part; reduced by ScreenStateReducer.
 */
sealed class ScreenModeAction : ScreenAction {
    object ShowPrimary : ScreenModeAction()

    object ShowSecondary : ScreenModeAction()

    data class ShowData(val data: String) : ScreenModeAction()

    data class UpdateData(val data: String) : ScreenModeAction()

    object Clear : ScreenModeAction()
}
