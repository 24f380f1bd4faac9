/*
 * Turns a Fraud action sheet state into its model, using the presenter for string lookup and for
 * the close button. A disabled-settings result gets a title naming which setting is off, plus a
 * button that dispatches the date and time fix. Any other result gets the mock-location title and
 * only the close button.
 */
package unnamed

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.FixSettingsToGoOnlineAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState

/**
 * The sheet for an anti-fraud result: disabled automatic time or time zone can be fixed in the
 * settings; any other result only names the fault.
 */
class FraudDialogFactory(private val presenter: ActionSheetPresenter) {

    fun createModel(state: ActionSheetState.Fraud): ActionSheetModel = with(presenter) {
        when (val result = state.antiFraudResult) {
            is AutoTimeStatus.SettingsDisabled -> ActionSheetModel(
                title = when {
                    // Both flags are tested first. After that, timeDisabled alone picks the time
                    // title, and every remaining case gets the zone title.
                    result.timeDisabled && result.zoneDisabled -> R.string.action_sheet_time_sync_both_disabled_title
                    result.timeDisabled -> R.string.action_sheet_time_sync_time_disabled_title
                    else -> R.string.action_sheet_time_sync_zone_disabled_title
                }.getString(),
                primaryButton = ActionSheetButton(
                    R.string.button_open_settings.getString(),
                    action = FixSettingsToGoOnlineAction.DateTime
                ),
                secondaryButton = closeButton()
            )
            else -> ActionSheetModel(
                title = R.string.label_error_mock_gps.getString(),
                secondaryButton = closeButton()
            )
        }
    }
}
