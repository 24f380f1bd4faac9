/*
 * Builds the profile settings screen from store state and sends user actions back to the store.
 * One subscription combines driver, connection and digital-permit state while the profile settings
 * modal is open, maps it into a loading, done or error view model, and rebuilds the RecyclerView
 * rows from scratch. Row clicks dispatch the action tied to each row type. A second subscription
 * follows only the settings modal state and toggles four animated modal controllers. Both
 * subscriptions are registered in init, after every field they read has been set.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.Status
import com.ixratia.groundio.architecture.screens.home.HomeAction
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsModalState
import com.ixratia.groundio.design.WheelyProgressNotificationView
import com.ixratia.groundio.event.ConnectionState
import java.time.Duration

/**
 * Inflates view_home_profile_settings through ScreenBase and acts as a StoreBindingHost, so
 * dispatch and observeDistinctState used below are called on this screen itself.
 */
class ProfileSettingsScreen(
    activity: Activity,
    container: ViewGroup
) : ScreenBase(
    container,
    titleRes = R.string.home_profile_settings_title,
    contentLayout = R.layout.view_home_profile_settings
), StoreBindingHost {

    /**
     * Supplies the uid, id and readableName values given to the list items below; the same
     * resource passed to resolve and to getString keeps an item's key in step with its title.
     */
    private val strings = StringProvider()
    private val settingsList: RecyclerView = rootView.findViewById(R.id.home_profile_settings_content)
    private val progressView: WheelyProgressNotificationView = rootView.findViewById(R.id.home_profile_progress_notification)
    private val adapter = DiffListAdapter<BaseViewHolder>(true)
    /**
     * Turns the driver model into the profile state shown in the list; its context is also used in
     * onStateChange to read the generic error text.
     */
    private val settingsMapper = ProfileStateMapper(serviceTagMapper = GroundApp.getInstance().component().tagMap(), context = context)

    /**
     * Section headers are built once and reused on every list submission; this one has no extra
     * top margin because the vehicle section is always the first row added.
     */
    private val vehicleSection = ProfileSectionTitleItem(
        uid = strings.resolve(R.string.home_profile_settings_vehicle_and_classes),
        title = context.getString(R.string.home_profile_settings_vehicle_and_classes),
        extraTopMargin = false,
    )
    private val personalSection = ProfileSectionTitleItem(
        uid = strings.resolve(R.string.home_profile_settings_personal_info),
        title = context.getString(R.string.home_profile_settings_personal_info),
        extraTopMargin = true
    )
    private val partnerSection = ProfileSectionTitleItem(
        uid = strings.resolve(R.string.home_profile_settings_partner),
        title = context.getString(R.string.home_profile_settings_partner),
        extraTopMargin = true
    )
    /**
     * Must stay below settingsList, because property initialisers run in declaration order and
     * resolveColor reads that view; declaring this earlier would hand it an uninitialised field.
     */
    private val logoutItem = SettingsActionItem(
        title = R.string.home_profile_logout,
        iconActive = null,
        iconInactive = null,
        isEnabled = false,
        action = ActionSheetAction.ShowLogout,
        titleTintColor = resolveColor(settingsList, R.color.dark_red),
        readableName = strings.resolve(R.string.home_profile_logout),
        extraTopMarginPx = context.resources.getDimensionPixelSize(R.dimen.settings_item_extra_top_margin)
    )
    /**
     * Created on first use, when a driver without a vehicle is shown, and the same instance is
     * reused on later submissions.
     */
    private val profileItem by lazy { ProfileItem(strings.resolve(Unit)) }

    /**
     * The privacy URL is read once from a string resource when the screen is constructed, not on
     * each click.
     */
    private val privacyItem = SettingsActionItem(
        title = R.string.home_profile_privacy_policy,
        iconActive = null,
        iconInactive = null,
        action = SettingsAction.ShowPrivacyPolicy(
            url = Url(context.getString(R.string.legal_info_privacy_uri))
        ),
        readableName = strings.resolve(R.string.home_profile_privacy_policy),
        extraTopMarginPx = context.resources.getDimensionPixelSize(R.dimen.settings_item_extra_top_margin)
    )

    private val bankItem = SettingsActionItem(
        title = R.string.assistant_bank_account_title,
        iconActive = null,
        iconInactive = null,
        readableName = strings.resolve(R.string.assistant_bank_account_title),
        action = SettingsAction.ShowBankAccount,
    )
    /**
     * Looked up in the activity rather than in rootView, so the modals are placed in the
     * activity's shared dialog container, outside this screen's layout. Each controller below is
     * given a factory lambda and the lifecycle, not a ready view.
     */
    private val modalContainer: ViewGroup = activity.findViewById(R.id.mdt_dialog_content)
    private val vehicleModal = AnimatedViewController(lifecycle) { VehicleModalView(modalContainer) }
    private val bankModal = AnimatedViewController(lifecycle) { EditBankAccountView(activity, modalContainer) }
    private val privacyModal = AnimatedViewController(lifecycle) { WebPageHost(modalContainer, selector = PrivacyPolicyWebViewSelector) }
    private val partnerModal = AnimatedViewController(lifecycle) { PartnerChangeView2(activity, modalContainer) }

    init {
        // Row types not listed in the when are ignored on click, as it has no else branch. Partner
        // rows dispatch whatever action was fixed when the row was built in onStateChange.
        adapter.onItemClick = { item, _ ->
            when (item) {
                is SettingsActionItem -> dispatch(item.action)
                is VehicleLicensePlateItem -> dispatch(SettingsAction.ShowVehicleSelection)
                is AssistantItem -> dispatch(
                    HomeAction.ShowAssistant(HomeModalState.Assistant.AssistantContext.PROFILE)
                )
                is ProfilePartnerItem -> {
                    dispatch(item.action)
                }
            }
        }
        // Stacks the rows vertically with the shared adapter, then applies the project's common
        // RecyclerView defaults.
        settingsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProfileSettingsScreen.adapter
            setHasFixedSize(true)
            RecyclerViewUtils.applyDefaults(this)
        }

        // The selector returns null unless the driver state, the settings modal and the connection
        // state are all present. The mapper leaves out the settings part, which the second
        // subscription handles on its own.
        observeDistinctState(
            this,
            selector = { state ->
                val driverState = StateSelectors.driverState(state)
                val settings = (StateSelectors.homeState(state) as? HomeState.Profile)?.modalViewState as? ProfileModalViewState.Settings
                val connectionState = StateSelectors.connectionState(state)
                if (driverState == null || settings == null || connectionState == null) return@observeDistinctState null
                CombinedState(
                    driverState,
                    settings,
                    StateSelectors.homeScreen(state)?.digitalPermitState,
                    connectionState
                )
            },
            mapper = { state ->
                CombinedDistinctState(
                    state.driverState,
                    state.digitalPermitState,
                    state.connectionState
                )
            },
            action = ::onStateChange
        )

        // Maps to the modal state alone; when the profile settings modal is not the current home
        // state, null is passed on, which closes every modal.
        observeDistinctState(
            this,
            selector = { state ->
                (StateSelectors.homeState(state) as? HomeState.Profile)?.modalViewState as? ProfileModalViewState.Settings
            },
            mapper = { it.modalState },
            action = ::handleModalViewState
        )
    }

    /**
     * Works in two steps: picks a view model from the driver status, then applies list visibility,
     * the progress view and the rows from it.
     */
    private fun onStateChange(state: CombinedState) {
        val viewModel = run {
            val driverState = state.driverState
            val connState = state.connectionState
            // While loading, the list is hidden and the progress notification is shown.
            when (driverState.status) {
                Status.Loading -> {
                    val settingsState = SettingsState.Loading
                    SettingsViewModel(
                        profileContainerVisibility = false,
                        notificationContainerVisibility = true,
                        statusData = settingsState
                    )
                }

                Status.Done -> {
                    // toProfileState is an extension declared inside settingsMapper, hence the
                    // with block. A Done status whose driver is null falls through to the generic
                    // error below.
                    val profileState = driverState.driver?.let {
                        with(settingsMapper) { it.toProfileState(connState) }
                    }
                    (if (profileState == null) {
                        null
                    } else {
                        val settingsState = SettingsState.Done(profileState)
                        SettingsViewModel(
                            profileContainerVisibility = true,
                            notificationContainerVisibility = false,
                            statusData = settingsState
                        )
                    }) ?: run {
                        val settingsState = SettingsState.Error(
                            settingsMapper.context.getString(R.string.label_error_generic)
                        )
                        SettingsViewModel(
                            profileContainerVisibility = false,
                            notificationContainerVisibility = true,
                            statusData = settingsState
                        )
                    }
                }

                is Status.Error -> {
                    // The status notification is turned into one message, with the generic error
                    // string as fallback text.
                    val settingsState = SettingsState.Error(
                        driverState.status.notification.toConcatMessage(
                            settingsMapper.context,
                            settingsMapper.context.getString(R.string.label_error_generic)
                        )
                    )
                    SettingsViewModel(
                        profileContainerVisibility = false,
                        notificationContainerVisibility = true,
                        statusData = settingsState
                    )
                }
            }
        }

        settingsList.visibility = viewModel.profileContainerVisibility.toVisibility()
        // The notification fades in with DEFAULT_DURATION when shown, but is hidden with a zero
        // duration, so it never lingers over a list that just became visible.
        progressView.animateAlpha(
            viewModel.notificationContainerVisibility,
            animationDuration = if (viewModel.notificationContainerVisibility) {
                DEFAULT_DURATION
            } else {
                Duration.ZERO
            }
        )

        when (val state = viewModel.statusData) {
            is SettingsState.Loading -> progressView.showLoadingMessage()
            is SettingsState.Done -> {
                val state = state.settingsViewModel
                val itemList = mutableListOf<ListItem<*>>()

                // Row order is fixed: vehicle section, vehicle or profile row, services, personal
                // section, phone, email, optional bank row, optional partner section, privacy,
                // logout.
                itemList.add(vehicleSection)
                // The row id comes from the plate number, or from the vehicle itself when the
                // plate is null.
                state.vehicle?.let {
                    itemList.add(
                        VehicleLicensePlateItem(
                            vehicle = it,
                            id = strings.resolve(it.plateNumber ?: it)
                        )
                    )
                } ?: itemList.add(profileItem)

                // Only a service with id "assistant" can become an AssistantItem, and only when
                // bankCardVisible is true; otherwise, for example with bankCardVisible false, it
                // shows as an ordinary switch. Switches cannot be edited while the state is
                // degraded. Sorting runs after mapping, so both row types are ordered together by
                // AssistantComparator.
                itemList.addAll(
                    state.allServices.map { assistant ->
                        if (assistant.id == "assistant" && state.bankCardVisible) {
                            AssistantItem(
                                title = strings.resolve(R.string.assistant_title)
                            )
                        } else {
                            ServiceSwitchItem(
                                service = assistant,
                                isEditable = !state.degraded,
                                readableName = strings.resolve(
                                    strings.resolve(assistant.id ?: assistant)
                                )
                            )
                        }
                    }.sortedWith(AssistantComparator())
                )

                itemList.add(personalSection)
                itemList.add(
                    ContactItem(
                        position = strings.resolve(R.string.home_profile_settings_phone),
                        value = state.phone,
                    )
                )
                itemList.add(
                    ContactItem(
                        position = strings.resolve(R.string.home_profile_settings_email),
                        value = state.email
                    )
                )
                // The bank row is added only when the mapped state marks it visible; its click
                // opens the bank account modal.
                if (state.bankAccountVisibility) {
                    itemList.add(bankItem)
                }
                // The partner section appears if the local feature flag enables partner change,
                // and then only when a partner is set.
                if (FeatureFlags.getFlags()["changePartner"] == true) {
                    // The flag check compares with true, so a missing or null flag counts as
                    // disabled. The section header is added inside this block, so it never appears
                    // without the partner row.
                    state.partnerName?.let {
                        itemList.add(partnerSection)
                        // With a partner change pending, the row's action is DeleteTransfer, an
                        // action sheet; otherwise it opens the change-partner view.
                        ProfilePartnerItem(
                            id = strings.resolve(R.layout.view_home_profile_settings_partner_change),
                            titleValue = state.partnerChangeText,
                            subtitleValue = it,
                            action = if (state.partnerChangePending) {
                                ActionSheetAction.DeleteTransfer
                            } else {
                                SettingsAction.ShowChangePartnerView
                            }
                        ).let { itemList.add(it) }
                    }
                }
                itemList.add(privacyItem)
                itemList.add(logoutItem)
                // The whole list is handed over on every state change; rows built once, such as
                // the section headers, are the same instances each time.
                adapter.submitList(itemList)

                if (viewModel.notificationContainerVisibility) {
                    progressView.hide()
                }
            }
            is SettingsState.Error -> progressView.showError(state.notificationText)
        }
    }

    /**
     * Each of the four controllers gets a setVisible call on every change, so switching from one
     * modal state to another updates all four in one pass.
     */
    private fun handleModalViewState(settings: ProfileModalViewState.Settings?) {
        val visibilities = when (settings?.modalState) {
            is SettingsModalState.VehicleSelection -> ModalVisibilities(vehicle = true)
            is SettingsModalState.BankAccount -> ModalVisibilities(bank = true)
            is SettingsModalState.PrivacyPolicy -> ModalVisibilities(privacy = true)
            is SettingsModalState.PartnerChange -> ModalVisibilities(partner = true)
            null -> ModalVisibilities()
        }
        vehicleModal.setVisible(visibilities.vehicle)
        bankModal.setVisible(visibilities.bank)
        privacyModal.setVisible(visibilities.privacy)
        partnerModal.setVisible(visibilities.partner)
    }

    /**
     * Holds all inputs of the first subscription; only the digital-permit state may be null.
     */
    private data class CombinedState(
        val driverState: DriverState,
        val settingsState: ProfileModalViewState.Settings,
        val digitalPermitState: DigitalPermitState?,
        val connectionState: ConnectionState
    )

    /**
     * The value the first subscription's mapper builds: the same inputs without the settings modal
     * state.
     */
    data class CombinedDistinctState(
        val driverState: DriverState,
        val digitalPermitState: DigitalPermitState?,
        val connectionState: ConnectionState
    )
}
