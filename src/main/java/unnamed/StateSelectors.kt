/*
 * Static lookups that walk the application state through safe casts. Each returns null as soon as
 * the screen, sub-state or modal on its path is of a different kind. Deeper selectors build on
 * shallower ones; for example, currentPrice goes through currentOrderModalState, currentOrder and
 * currentOrderScreen. Several pairs return the same result under different names. The sheet
 * selectors all read the single actionSheetState field, so at most one of them is non-null at a
 * time.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetState
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.preorders.PreordersState
import com.ixratia.groundio.architecture.queuezone.socket.QueueState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderState
import com.ixratia.groundio.architecture.screens.currentorder.details.DetailsModalState
import com.ixratia.groundio.architecture.screens.currentorder.purchases.PurchasesState
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.profile.earningsjourneys.DriverEarningsState
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsModalState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationState
import com.ixratia.commons.architecture.countries.CountriesState
import com.ixratia.groundio.event.ConnectionState

/**
 * Reads parts of the application state; null when the current screen does not hold them. Home
 * and the current order each hold their own driver and connection state: the plain selector
 * reads Home's, the fallback one the current order's.
 */
object StateSelectors {
    /**
     * Non-null only while the current screen is Home; every Home-based selector below starts here.
     */
    @JvmStatic
    fun homeScreen(state: ApplicationState): CurrentScreenState.Home? =
        state.currentScreenState as? CurrentScreenState.Home

    /**
     * The Home screen's sub-state, for example HomeState.Profile while the profile is open.
     */
    @JvmStatic
    fun homeState(state: ApplicationState): HomeState? = homeScreen(state)?.subState

    /** The sheet shown over the current screen, if any. */
    @JvmStatic
    fun activePopup(state: ApplicationState): ActionSheetState? = state.actionSheetState

    /** The ride offer shown over Home, if any. */
    @JvmStatic
    fun rideOfferState(state: ApplicationState): HomeModalState.RideOfferState? =
        homeScreen(state)?.modalState as? HomeModalState.RideOfferState

    /** The rating modal over Home once a ride is done, if any. */
    @JvmStatic
    fun rideDoneState(state: ApplicationState): HomeModalState.RideDoneState? =
        homeScreen(state)?.modalState as? HomeModalState.RideDoneState

    /**
     * Read from Home only, so it is null while the current order screen shows.
     */
    @JvmStatic
    fun preordersState(state: ApplicationState): PreordersState? = homeScreen(state)?.preordersState

    /** The signed-in driver's id for requests, once Home has loaded the driver. */
    @JvmStatic
    fun signInfo(state: ApplicationState): SignInfo? = homeScreen(state)?.driverState?.driver?.id?.let(::SignInfo)

    /**
     * Read from Home only; null on every other screen.
     */
    @JvmStatic
    fun queueState(state: ApplicationState): QueueState? = homeScreen(state)?.queueState

    /**
     * Non-null only while the current screen is CurrentOrder.
     */
    @JvmStatic
    fun currentOrderScreen(state: ApplicationState): CurrentScreenState.CurrentOrder? =
        state.currentScreenState as? CurrentScreenState.CurrentOrder

    /**
     * The order screen's sub-state; the ride and modal selectors below read from it.
     */
    @JvmStatic
    fun currentOrder(state: ApplicationState): CurrentOrderState? = currentOrderScreen(state)?.subState

    /**
     * Null unless the current order screen is showing; this selector never reads a ride from Home.
     */
    @JvmStatic
    fun currentRide(state: ApplicationState): Ride? = currentOrder(state)?.ride

    /**
     * Same result as currentRide under another name.
     */
    @JvmStatic
    fun ride(state: ApplicationState): Ride? = currentRide(state)

    /**
     * Also the same result as currentRide.
     */
    @JvmStatic
    fun activeOrder(state: ApplicationState): Ride? = currentRide(state)

    /**
     * The modal open over the order; null when none is open or another screen shows.
     */
    @JvmStatic
    fun currentOrderModalState(state: ApplicationState): CurrentOrderModalState? =
        currentOrder(state)?.modalState

    /**
     * Non-null only when the Purchases modal is open and its sub-state is Price; any other
     * purchases step gives null.
     */
    @JvmStatic
    fun currentPrice(state: ApplicationState): PurchasesState.Price? =
        (currentOrderModalState(state) as? CurrentOrderModalState.Purchases)?.subState as? PurchasesState.Price

    /** CameraScreen's state: the camera open over the order's chat, or over the chat in its details. */
    @JvmStatic
    fun cameraScreenState(state: ApplicationState): ModalState.Camera? = ChatImageSelector(state)

    /** The order's chat modal, when it is the one open over the current order. */
    @JvmStatic
    fun currentOrderChat(state: ApplicationState): CurrentOrderModalState.Chat? =
        currentOrderModalState(state) as? CurrentOrderModalState.Chat

    /** The chat opened from the order's details. */
    @JvmStatic
    fun detailsChat(state: ApplicationState): DetailsModalState.Chat? =
        (currentOrderModalState(state) as? CurrentOrderModalState.Details)?.modalState as? DetailsModalState.Chat

    /**
     * Home's connection state; null on the current order screen, where fallbackConnectionState
     * applies.
     */
    @JvmStatic
    fun connectionState(state: ApplicationState): ConnectionState? = homeScreen(state)?.connection

    /**
     * The current order screen's connection state; null on Home.
     */
    @JvmStatic
    fun fallbackConnectionState(state: ApplicationState): ConnectionState? = currentOrderScreen(state)?.connection

    /**
     * Same result as fallbackConnectionState.
     */
    @JvmStatic
    fun fallbackState(state: ApplicationState): ConnectionState? = fallbackConnectionState(state)

    /**
     * Home's driver state; during an order, use driverStateFallback instead.
     */
    @JvmStatic
    fun driverState(state: ApplicationState): DriverState? = homeScreen(state)?.driverState

    /**
     * The current order screen's driver state; null on Home.
     */
    @JvmStatic
    fun driverStateFallback(state: ApplicationState): DriverState? = currentOrderScreen(state)?.driverState

    /**
     * Matches only when all three steps hold: the Home screen, its Profile sub-state, and the
     * incentives history modal inside it.
     */
    @JvmStatic
    fun incentivesHistoryModal(state: ApplicationState): ProfileModalViewState.IncentivesHistory? =
        (homeState(state) as? HomeState.Profile)?.modalViewState as? ProfileModalViewState.IncentivesHistory

    /**
     * Built on driverState, so it reads Home's driver only and is null during an order.
     */
    @JvmStatic
    fun driverEarningsState(state: ApplicationState): DriverEarningsState? = driverState(state)?.earningsState

    /**
     * Null whenever another sheet shows, or no sheet shows.
     */
    @JvmStatic
    fun storagePermissionSheet(state: ApplicationState): ActionSheetState.StoragePermission? =
        state.actionSheetState as? ActionSheetState.StoragePermission

    /** The sheets of the go-online checks a location permission result may resume, if shown. */
    @JvmStatic
    fun locationActionSheet(state: ApplicationState): ActionSheetState.GpsDisabled? =
        state.actionSheetState as? ActionSheetState.GpsDisabled

    /**
     * The mock location provider sheet, when that is the one shown.
     */
    @JvmStatic
    fun secondaryLocationActionSheet(state: ApplicationState): ActionSheetState.MockLocationProvider? =
        state.actionSheetState as? ActionSheetState.MockLocationProvider

    /**
     * The go-online sheet, when that is the one shown.
     */
    @JvmStatic
    fun tertiaryActionSheet(state: ApplicationState): ActionSheetState.GoOnline? =
        state.actionSheetState as? ActionSheetState.GoOnline

    /**
     * The battery optimization sheet, when that is the one shown.
     */
    @JvmStatic
    fun quaternaryActionSheet(state: ApplicationState): ActionSheetState.BatteryOptimization? =
        state.actionSheetState as? ActionSheetState.BatteryOptimization

    /** The partner change shown in the settings modal, if any. */
    @JvmStatic
    fun partnerChangeContentState(state: ApplicationState): PartnerChangeContentState? =
        (state.settingsModalState as? SettingsModalState.PartnerChange)?.modalState

    /**
     * Non-null only while the current screen is Onboarding.
     */
    @JvmStatic
    fun onboardingScreen(state: ApplicationState): CurrentScreenState.Onboarding? =
        state.currentScreenState as? CurrentScreenState.Onboarding

    /** The countries the phone number can be entered for, while onboarding. */
    @JvmStatic
    fun countries(state: ApplicationState): CountriesState? = onboardingScreen(state)?.countriesState

    /**
     * Onboarding's sub-state when it is Authentication, else null.
     */
    @JvmStatic
    fun authentication(state: ApplicationState): OnboardingState.Authentication? =
        onboardingScreen(state)?.subState as? OnboardingState.Authentication

    /**
     * The current authentication step, for example Identification or Verification.
     */
    @JvmStatic
    fun toAuthentication(state: ApplicationState): AuthenticationState? = authentication(state)?.subState

    /**
     * Non-null only on the identification step. The phone number selector below is gated on this,
     * but it reads the number from the Authentication state.
     */
    @JvmStatic
    fun toAuthenticationIdentification(state: ApplicationState): AuthenticationState.Identification? =
        toAuthentication(state) as? AuthenticationState.Identification

    /** The local phone number typed on the identification page. */
    @JvmStatic
    fun toAuthenticationIdentificationNumber(state: ApplicationState): String? =
        toAuthenticationIdentification(state)?.let { authentication(state)?.localPhoneNumber }

    /**
     * Non-null only on the verification step.
     */
    @JvmStatic
    fun toAuthenticationVerification(state: ApplicationState): AuthenticationState.Verification? =
        toAuthentication(state) as? AuthenticationState.Verification
}
