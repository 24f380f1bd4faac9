/*
 * Turns the current action-sheet state into the model that a bottom sheet renders, for logout,
 * going offline, permissions, GPS, ride confirmations, preorders, receipts, digital permits,
 * support, debug tools and earnings. The class hands its base view three things: the activity and
 * container, a selector that reads `actionSheetState`, and a mapping lambda that builds an
 * `ActionSheetModel` for each state variant. The mapping runs inside the presenter's scope, so
 * string lookup, the stock cancel, close and label buttons, `context` and the helper factories all
 * come from there. Each button carries the action that runs when it is tapped, so this mapping
 * also fixes what every choice in every sheet does.
 */
package unnamed

import android.os.Build
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.CurrentScreenAction
import com.ixratia.groundio.architecture.FixSettingsToGoOnlineAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState.*
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction
import com.ixratia.groundio.architecture.online.GoOnlineAction
import com.ixratia.groundio.architecture.online.OnlineAction
import com.ixratia.groundio.architecture.preorders.ClosePreorderDetailsAfterError
import com.ixratia.groundio.architecture.preorders.PreorderReservationAction
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction
import com.ixratia.groundio.architecture.screens.currentorder.purchases.fullview.ReceiptFullViewAction
import com.ixratia.groundio.architecture.screens.home.HomeAction
import com.ixratia.groundio.architecture.screens.home.NavigationReason
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeAction
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction
import com.ixratia.groundio.architecture.screens.home.support.SupportAction
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingAction
import com.ixratia.groundio.design.WheelyBigButtonView

/**
 * The selector `{ it.actionSheetState }` tells the base view which part of the screen state drives
 * the sheet. The mapping lambda after it returns one model per state value. `defaultOnGoBack` is
 * passed through untouched as the final constructor argument.
 */
internal class ActionSheetView(
    activity: AppCompatActivity,
    group: ViewGroup,
    presenter: ActionSheetPresenter,
    defaultOnGoBack: () -> Unit
) : ActionSheetView2<ActionSheetState>(
    activity,
    group,
    { it.actionSheetState },
    {
        // `with(presenter)` makes `getString()`, `cancelButton()`, `closeButton()`,
        // `labelButton()`, `context`, `fraudDialogFactory`, `rideOfferPresenter`, `debugPresenter`
        // and `featureToggles` resolve against the presenter. The `with` block returns the `when`
        // below, so that becomes the model.
        with(presenter) {
            // These are short aliases for the appearances used more than once below. GREY is used
            // only once, for battery optimization, and is written out in full there.
            val blue = WheelyBigButtonView.BigButtonAppearance.BLUE
            val black = WheelyBigButtonView.BigButtonAppearance.BLACK
            val red = WheelyBigButtonView.BigButtonAppearance.RED
            // The `when` is the value the lambda returns, so Kotlin requires it to be exhaustive
            // over `ActionSheetState`. Adding a new state variant therefore fails to compile until
            // a branch for it is added here. Branches written without `is` match singleton states
            // by equality.
            when (it) {
                is Logout -> {
                    // Confirming sends the user to onboarding and tags the move with
                    // `NavigationReason.ManualLogout`, so later handling can tell this logout
                    // apart from other ways of reaching onboarding.
                    ActionSheetModel(
                        primaryButton = ActionSheetButton(
                            R.string.action_sheet_logout_primary_text.getString(),
                            action = CurrentScreenAction.GoToOnboarding(NavigationReason.ManualLogout)
                        ),
                        secondaryButton = cancelButton()
                    )
                }
                is GoOffline -> {
                    // The primary button reuses the offline confirmation title as its label and
                    // emits `OnlineAction.Offline`. Cancel leaves the online state unchanged.
                    ActionSheetModel(
                        primaryButton = ActionSheetButton(
                            R.string.confirm_message_title_offline.getString(),
                            action = OnlineAction.Offline
                        ),
                        secondaryButton = cancelButton()
                    )
                }
                is ActionSheetState.Message -> {
                    // The title and message are built from the state's `msg` against the current
                    // context, so the text is resolved only when the sheet is rendered. Only a
                    // close button is offered.
                    ActionSheetModel(
                        title = it.msg.title(context),
                        message = it.msg.message(context),
                        secondaryButton = closeButton()
                    )
                }
                is LocationPermission -> {
                    // `denied` decides the primary button. When it is true, the button opens the
                    // app's settings screen through `FixSettingsToGoOnlineAction.Application`.
                    // When it is false, the button asks for the permission again. The message
                    // stays the same in both cases here, whereas storage and camera also swap
                    // their message.
                    ActionSheetModel(
                        title = R.string.action_sheet_location_permission_title.getString(),
                        message = R.string.action_sheet_location_permission_message.getString(),
                        primaryButton = if (it.denied) ActionSheetButton(
                            R.string.button_open_settings.getString(),
                            action = FixSettingsToGoOnlineAction.Application
                        ) else ActionSheetButton(
                            R.string.button_grant_permission.getString(),
                            action = PermissionAction.LocationPermissionAction
                        ),
                        secondaryButton = closeButton()
                    )
                }
                is StoragePermission -> {
                    // Here `denied` picks both the message resource and the button. The
                    // `_settings` message goes with the open-settings action, and the plain
                    // message goes with the grant-permission action.
                    ActionSheetModel(
                        title = R.string.action_sheet_storage_permission_title.getString(),
                        message = (if (it.denied) R.string.action_sheet_storage_permission_message_settings
                        else R.string.action_sheet_storage_permission_message).getString(),
                        primaryButton = if (it.denied) ActionSheetButton(
                            R.string.button_open_settings.getString(),
                            action = FixSettingsToGoOnlineAction.Application
                        ) else ActionSheetButton(
                            R.string.button_grant_permission.getString(),
                            action = PermissionAction.StoragePermissionAction
                        ),
                        secondaryButton = closeButton()
                    )
                }
                is CameraPermission -> {
                    // This follows the same pattern as storage: a denied camera permission gets
                    // the settings message and a button that opens app settings. Otherwise the
                    // user gets a button that raises `PermissionAction.CameraPermissionAction`.
                    ActionSheetModel(
                        title = R.string.action_sheet_camera_permission_title.getString(),
                        message = (if (it.denied) R.string.action_sheet_camera_permission_message_settings
                        else R.string.action_sheet_camera_permission_message).getString(),
                        primaryButton = if (it.denied) ActionSheetButton(
                            R.string.button_open_settings.getString(),
                            action = FixSettingsToGoOnlineAction.Application
                        ) else ActionSheetButton(
                            R.string.button_grant_permission.getString(),
                            action = PermissionAction.CameraPermissionAction
                        ),
                        secondaryButton = closeButton()
                    )
                }
                is GpsDisabled -> {
                    // `P` is API level 28. On API 27 `old` is true and the `_up_to_28_sdk` message
                    // is shown. On API 28 or higher the general GPS message is used. Either way
                    // the button opens the location settings.
                    val old = Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                    ActionSheetModel(
                        title = R.string.action_sheet_gps_title.getString(),
                        message =
                        if (old) R.string.action_sheet_gps_message_up_to_28_sdk.getString()
                        else R.string.action_sheet_gps_message.getString(),
                        primaryButton = ActionSheetButton(
                            R.string.button_open_settings.getString(),
                            action = FixSettingsToGoOnlineAction.Location
                        ),
                        secondaryButton = closeButton()
                    )
                }
                is MockLocationProvider -> {
                    // This state has only a title and a close button. It offers no action that
                    // resolves the mock-location condition.
                    ActionSheetModel(
                        title = R.string.label_error_mock_gps.getString(),
                        secondaryButton = closeButton()
                    )
                }
                is Fraud -> {
                    // The fraud sheet is built entirely by `fraudDialogFactory` from the state, so
                    // its content and buttons are defined there, not here.
                    fraudDialogFactory.createModel(it)
                }
                is ConfirmRefuseRide -> {
                    // `queue` selects both the warning text and the refusal action together. For
                    // example, `queue = true` shows the queue-zone warning and emits
                    // `DoRideQueueRefuse`, while `false` shows the normal refuse message and emits
                    // `DoRideRefuse`.
                    val (refuseMessage, action) = if (it.queue) Pair(
                        R.string.queue_zone_order_warning_message.getString(),
                        RideOfferAction.DoRideQueueRefuse
                    ) else Pair(
                        R.string.confirm_message_refuse.getString(),
                        RideOfferAction.DoRideRefuse
                    )
                    // The refusal is drawn red to mark it as the destructive choice. The title and
                    // button label stay the same whichever pair was chosen above.
                    ActionSheetModel(
                        title = R.string.confirm_message_title_refuse.getString(),
                        message = refuseMessage,
                        primaryButton = ActionSheetButton(
                            text = R.string.confirm_message_positive_refuse.getString(),
                            action = action,
                            appearance = red
                        ),
                        secondaryButton = cancelButton()
                    )
                }
                is AlertRideReject -> {
                    // The sheet for a rejected ride comes from `rideOfferPresenter`, which
                    // receives the full state.
                    rideOfferPresenter.createRideRejectedSheetModel(it)
                }
                is ConfirmArrived -> {
                    // The button text comes straight from the state's `confirmTitle`, not from a
                    // resource. Confirming moves the current order to the arrived state.
                    ActionSheetModel(
                        primaryButton = ActionSheetButton(it.confirmTitle, action = CurrentOrderAction.GoToStateArrived),
                        secondaryButton = cancelButton()
                    )
                }
                // `goServingAfter = true` asks the dropoff resolution to continue into the serving
                // state afterwards. Without it, resolving the address would not carry the order
                // forward.
                ConfirmResolveDropoff -> {
                    ActionSheetModel(
                        title = R.string.action_sheet_mandatory_dropoff_title.getString(),
                        primaryButton = ActionSheetButton(
                            R.string.action_sheet_address.getString(),
                            action = CurrentOrderAction.DoResolveDropoff(goServingAfter = true)
                        ),
                        secondaryButton = cancelButton()
                    )
                }
                // Confirming the passenger on board moves the order to serving. This sheet has no
                // title or message, only the start button and cancel.
                ConfirmPob -> {
                    ActionSheetModel(
                        primaryButton = ActionSheetButton(
                            R.string.button_start_ride.getString(),
                            action = CurrentOrderAction.GoToStateServing
                        ),
                        secondaryButton = cancelButton()
                    )
                }
                // Confirming raises `DoOnNoShow` for the current order. Cancel closes the sheet
                // without changing the order.
                ConfirmNoShow -> {
                    ActionSheetModel(
                        title = R.string.action_sheet_title_no_show.getString(),
                        primaryButton = ActionSheetButton(
                            R.string.button_confirm.getString(),
                            action = CurrentOrderAction.DoOnNoShow
                        ),
                        secondaryButton = cancelButton()
                    )
                }
                is ReservePreorder -> {
                    // The title and message come from the state. The primary button raises
                    // `PreorderReservationAction.Reserve`.
                    ActionSheetModel(
                        title = it.title,
                        message = it.message,
                        primaryButton = ActionSheetButton(
                            R.string.preorders_dialog_confirm_button_reserve.getString(),
                            action = PreorderReservationAction.Reserve
                        ),
                        secondaryButton = cancelButton()
                    )
                }
                // Releasing a preorder is shown in red. The secondary button carries its own abort
                // label but still just raises `CloseActionSheet`.
                RefusePreorder -> {
                    ActionSheetModel(
                        title = R.string.action_sheet_confirm_release_title.getString(),
                        message = R.string.action_sheet_confirm_release_message.getString(),
                        primaryButton = ActionSheetButton(
                            R.string.preorders_dialog_confirm_release_confirm.getString(),
                            action = PreorderReservationAction.Release,
                            appearance = red
                        ),
                        secondaryButton = ActionSheetButton(
                            R.string.preorders_dialog_confirm_release_abort.getString(),
                            action = ActionSheetAction.CloseActionSheet
                        )
                    )
                }
                is ReservePreorderError -> {
                    // Closing this error raises `ClosePreorderDetailsAfterError` instead of the
                    // plain close. It is the only button, so dismissing the sheet goes through
                    // that action.
                    ActionSheetModel(
                        title = it.title,
                        message = it.message,
                        secondaryButton = ActionSheetButton(
                            R.string.button_close.getString(),
                            action = ClosePreorderDetailsAfterError
                        )
                    )
                }
                is ConfirmDone -> {
                    // Tertiary opens purchases and primary finishes the ride, both tagged
                    // `PurchasesContext.BILLING`, so downstream handling can tell this path
                    // apart from the reminder one.
                    ActionSheetModel(
                        tertiaryButton = ActionSheetButton(
                            R.string.receipts_add_receipt.getString(),
                            action = CurrentOrderAction.GoPurchases(PurchasesContext.BILLING),
                            appearance = blue
                        ),
                        primaryButton = ActionSheetButton(
                            R.string.button_ride_completed.getString(),
                            action = CurrentOrderAction.Done(it.ride, PurchasesContext.BILLING)
                        ),
                        secondaryButton = cancelButton()
                    )
                }
                // Starting from the reminder raises `TryPob` with `ignoreConfirmation = true`,
                // under the same start-ride label that `ConfirmPob` uses. The back label takes the
                // place of cancel.
                BeginJourneyReminder -> {
                    ActionSheetModel(
                        title = R.string.action_sheet_arrived_reminder_title.getString(),
                        message = R.string.action_sheet_arrived_reminder_message.getString(),
                        primaryButton = ActionSheetButton(
                            R.string.button_start_ride.getString(),
                            action = CurrentOrderAction.TryPob(ignoreConfirmation = true)
                        ),
                        secondaryButton = labelButton(R.string.action_sheet_button_back)
                    )
                }
                is DoneReminder -> {
                    // Same buttons as `ConfirmDone`, but tagged `PurchasesContext.CONFIRM_DONE`,
                    // and the back label replaces cancel.
                    ActionSheetModel(
                        title = R.string.action_sheet_done_reminder_title.getString(),
                        message = R.string.action_sheet_done_reminder_message.getString(),
                        tertiaryButton = ActionSheetButton(
                            R.string.receipts_add_receipt.getString(),
                            action = CurrentOrderAction.GoPurchases(PurchasesContext.CONFIRM_DONE),
                            appearance = blue
                        ),
                        primaryButton = ActionSheetButton(
                            R.string.action_sheet_done_reminder_finish_button.getString(),
                            action = CurrentOrderAction.Done(it.ride, PurchasesContext.CONFIRM_DONE)
                        ),
                        secondaryButton = labelButton(R.string.action_sheet_button_back)
                    )
                }
                is GetPicture -> {
                    // Camera is the tertiary button, drawn black, and gallery is the primary. Each
                    // raises an external-activity action to fetch the picture.
                    ActionSheetModel(
                        tertiaryButton = ActionSheetButton(
                            R.string.get_picture_take_photo.getString(),
                            action = ExternalActivityAction.OpenCamera,
                            appearance = black
                        ),
                        primaryButton = ActionSheetButton(
                            R.string.get_picture_choose_from_gallery.getString(),
                            action = ExternalActivityAction.OpenGallery
                        ),
                        secondaryButton = cancelButton()
                    )
                }
                // The primary button opens the digital permit input with `true`. Close is the only
                // alternative.
                DigitalPermitRequired -> {
                    ActionSheetModel(
                        title = R.string.digital_permit_required.getString(),
                        primaryButton = ActionSheetButton(
                            R.string.digital_permit_enter_code.getString(),
                            action = HomeAction.ShowDigitalPermitInput(true)
                        ),
                        secondaryButton = closeButton()
                    )
                }
                // Entering a new code reuses the same input action as the required case. The black
                // tertiary button opens a fixed external page with an empty parameter map so the
                // user can renew the old code.
                DigitalPermitExpired -> {
                    ActionSheetModel(
                        title = R.string.digital_permit_expired.getString(),
                        primaryButton = ActionSheetButton(
                            R.string.digital_permit_enter_new_code.getString(),
                            action = HomeAction.ShowDigitalPermitInput(true)
                        ),
                        tertiaryButton = ActionSheetButton(
                            R.string.digital_permit_renew_old_code.getString(),
                            action = ExternalActivityAction.OpenUrl("https://nedoma.mos.ru/", emptyMap()),
                            appearance = black
                        ),
                        secondaryButton = closeButton()
                    )
                }
                is ContactSupport -> {
                    // The dial action takes the phone number carried by the state. The black
                    // tertiary button opens the support conversation in the app instead.
                    ActionSheetModel(
                        secondaryButton = closeButton(),
                        primaryButton = ActionSheetButton(
                            R.string.purchases_call_support.getString(),
                            action = ExternalActivityAction.TryDialPhone(it.phone)
                        ),
                        tertiaryButton = ActionSheetButton(
                            R.string.support_open_chat.getString(),
                            action = SupportAction.ShowConversation,
                            appearance = black
                        )
                    )
                }
                is DeleteCard -> {
                    // Deletion targets the state's `cardId` and is drawn red. The back button here
                    // is built by hand with `CloseActionSheet` rather than through `labelButton`.
                    ActionSheetModel(
                        primaryButton = ActionSheetButton(
                            R.string.assistant_card_delete.getString(),
                            action = AssistantCardAction.DeleteCardAction(it.cardId),
                            appearance = red
                        ),
                        secondaryButton = ActionSheetButton(
                            R.string.action_sheet_button_back.getString(),
                            action = ActionSheetAction.CloseActionSheet
                        )
                    )
                }
                is DeleteReceipt -> {
                    // Both `rideId` and `extrachargeId` are passed along, so the delete action
                    // knows which receipt of which ride to remove. Back uses `labelButton`.
                    ActionSheetModel(
                        primaryButton = ActionSheetButton(
                            R.string.receipts_delete_receipt.getString(),
                            action = ReceiptFullViewAction.Delete(it.rideId, it.extrachargeId),
                            appearance = red
                        ),
                        secondaryButton = labelButton(R.string.action_sheet_button_back)
                    )
                }
                is DebugMenu -> {
                    // The debug menu model comes from `debugPresenter`.
                    debugPresenter.createModel(it)
                }
                // The title is a hard-coded English string, not a resource. The environment
                // choices come as rows from `EnvironmentOptions.EnvironmentOption`, not as
                // buttons.
                ChangeEnvironment -> {
                    ActionSheetModel(
                        title = "Select environment",
                        optionsViewHolderFactory = EnvironmentOptions.EnvironmentOption,
                        secondaryButton = cancelButton()
                    )
                }
                // The title and button text are literal strings. The single action clears the
                // stored decision to skip the battery-optimization check.
                ConfigureChecks -> {
                    ActionSheetModel(
                        title = "Configure checks",
                        primaryButton = ActionSheetButton(
                            "Reset don't check battery optimization",
                            action = GoOnlineAction.ResetBatteryOptimizationCheck
                        ),
                        secondaryButton = cancelButton(),
                    )
                }
                // Opening settings is the black tertiary button. The grey primary button raises
                // `DisableBatteryOptimizationCheck`, which is the choice that `ConfigureChecks`
                // can later reset.
                BatteryOptimization -> {
                    ActionSheetModel(
                        title = R.string.battery_optimization_dialog_title.getString(),
                        tertiaryButton = ActionSheetButton(
                            R.string.button_open_settings.getString(),
                            action = FixSettingsToGoOnlineAction.BatteryOptimization,
                            appearance = black
                        ),
                        primaryButton = ActionSheetButton(
                            text = R.string.battery_optimization_do_not_ask_again_text.getString(),
                            action = GoOnlineAction.DisableBatteryOptimizationCheck,
                            appearance = WheelyBigButtonView.BigButtonAppearance.GREY
                        ),
                        secondaryButton = labelButton(R.string.action_sheet_button_back),
                    )
                }
                is AutoTimeDisabledOnOnboarding -> run {
                    // The two flags choose the texts. Zone disabled with time enabled gives the
                    // zone-only pair, and time disabled with zone enabled gives the time-only
                    // pair. Any other combination falls to `else` and uses the both-disabled pair.
                    val (title, message) = when {
                        it.checkResult.zoneDisabled && !it.checkResult.timeDisabled -> Pair(
                            R.string.action_sheet_time_sync_zone_disabled_title,
                            R.string.action_sheet_time_sync_onboarding_zone_disabled_message
                        )
                        !it.checkResult.zoneDisabled && it.checkResult.timeDisabled -> Pair(
                            R.string.action_sheet_time_sync_time_disabled_title,
                            R.string.action_sheet_time_sync_onboarding_time_disabled_message
                        )
                        else -> Pair(
                            R.string.action_sheet_time_sync_both_disabled_title,
                            R.string.action_sheet_time_sync_onboarding_both_disabled_message
                        )
                    }
                    // This is the only branch that sets `cancelable = true` explicitly. Its cancel
                    // button raises `OnboardingAction.BackToLanding` instead of closing, so
                    // backing out returns to the landing screen while settings are still wrong.
                    ActionSheetModel(
                        title = title.getString(),
                        message = message.getString(),
                        primaryButton = ActionSheetButton(
                            R.string.button_open_settings.getString(),
                            action = FixSettingsToGoOnlineAction.DateTime
                        ),
                        secondaryButton = ActionSheetButton(
                            R.string.action_sheet_button_cancel.getString(),
                            action = OnboardingAction.BackToLanding
                        ),
                        cancelable = true
                    )
                }
                is EarningsBreakdown -> {
                    // With the header hidden, the sheet consists of the rows from
                    // `EarningsBreakdownOptions.EarningsBreakdownOption` and a close button.
                    ActionSheetModel(
                        showHeader = false,
                        secondaryButton = closeButton(),
                        optionsViewHolderFactory = EarningsBreakdownOptions.EarningsBreakdownOption
                    )
                }
                is EarningsJourneyInfo -> {
                    // This works the same way as the earnings breakdown, but
                    // `EarningsJourneyOptions.EarningsJourneyOption` supplies the rows.
                    ActionSheetModel(
                        showHeader = false,
                        secondaryButton = closeButton(),
                        optionsViewHolderFactory = EarningsJourneyOptions.EarningsJourneyOption
                    )
                }
                // The ride's stops are shown as rows created by `RideStopsViewHolder.Creator`,
                // with no header.
                RideStops -> {
                    ActionSheetModel(
                        showHeader = false,
                        optionsViewHolderFactory = RideStopsViewHolder.Creator,
                        secondaryButton = closeButton()
                    )
                }
                // The delete-request action receives its message string already resolved here. The
                // confirming button is red and close dismisses the sheet.
                DeleteTransfer -> {
                    ActionSheetModel(
                        showHeader = false,
                        primaryButton = ActionSheetButton(
                            text = R.string.home_profile_settings_partner_change_cancel_request.getString(),
                            action = PartnerChangeAction.DeleteRequest(R.string.home_profile_settings_partner_change_cancel_request_message.getString()),
                            appearance = red
                        ),
                        secondaryButton = closeButton()
                    )
                }
                is FeatureToggles -> {
                    // Feature toggles are built by the `featureToggles` factory from the state.
                    featureToggles.createModel(it)
                }
                is GoOnline -> {
                    // `GoOnline` is expected to be handled by a separate presenter, so reaching it
                    // here is reported through `ErrorReporter`. A close-only model is still
                    // returned so that the `when` yields a value.
                    ErrorReporter.error("Incorrect action sheet presenter. State must be handled by GoOnlinePresenter")
                    ActionSheetModel(secondaryButton = closeButton())
                }
            }
        }
    },
    defaultOnGoBack
)
