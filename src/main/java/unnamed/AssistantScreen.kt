/*
 * Shows the driver's payout method on an assistant screen by turning store state into one view
 * model and putting it on a view stack. In init, a middleware and a navigation handler are
 * connected to the screen's lifecycle, and two state observers are registered. The first observer
 * picks Loading, Empty, a fallback, a card or a bank-account view model from the load status, the
 * payout list and the country. The second observer shows or hides the edit-bank-account dialog
 * host from the modal state. Hiding the screen dispatches a dismiss action.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.ixratia.coreandroid.viewstackcontroller.ViewStackFrameLayout
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.home.HomeModalState

internal class AssistantScreen (private val activity: Activity, container: ViewGroup) : ScreenBase(container, R.string.assistant_title, R.layout.view_assistant), StoreBindingHost {

    /**
     * The stack starts with Loading, so a spinner-style holder is on screen before any state
     * arrives. Each view model type maps to one holder, and Loading and Error share StatusHolder
     * with a different flag and message.
     */
    private val viewStack = view.findViewById<ViewStackFrameLayout>(R.id.view_home_assistant_container)
            .setStack<AssistantViewModel>(listOf(AssistantViewModel.Loading)) { c: ViewGroup, vm: AssistantViewModel, _ ->
                when (vm) {
                    AssistantViewModel.Empty -> EmptyHolder(c)
                    is AssistantViewModel.Card -> AssistantCardViewHolder(c, vm)
                    is AssistantViewModel.BankAccount -> BankAccountHolder(c, vm)
                    AssistantViewModel.Loading -> StatusHolder(c, true, null)
                    is AssistantViewModel.Error -> StatusHolder(c, false, vm.message)
                }
            }

    private val presenter = AssistantPresenter(context)

    /**
     * The factory builds an EditBankAccountView inside the activity's mdt_dialog_content
     * container, and the modal-state observer below toggles it with setVisible.
     */
    private val dialogHost = AnimatedViewController(lifecycle) { EditBankAccountView(activity, activity.findViewById<ViewGroup>(R.id.mdt_dialog_content)) }

    init {
        // Both handlers are attached to the store while this screen's lifecycle is active
        val assistantMiddleware = AssistantMiddleware(AssistantApi(ServiceLocator.assistantService)) { errorMessage(it) }
                .connectTo<Action>(lifecycle)
        val navigationHandler = NavigationActionHandler()
                .connectTo<GoBackAction>(lifecycle)

        // Only reacts once both the assistant state and the driver's country are known
        observeState({ state ->
            val assistant = toHomeAssistant(state)
            val countryCode = state.driverState?.driver?.country_code
            if (assistant != null && countryCode != null) assistant to countryCode else null
        }) { tuple ->
            val (assistant, countryCode) = tuple
            // Branch order matters: LOADING and FAILURE are checked before the payout list, so a
            // failed load gives the fallback even when payout methods are present.
            val viewModel = when {
                assistant.status == HomeModalState.Assistant.LoadStatus.LOADING -> {
                    AssistantViewModel.Loading
                }
                assistant.status == HomeModalState.Assistant.LoadStatus.FAILURE -> {
                    presenter.fallbackViewModel()
                }
                // Only the first payout method is read. For example, RU with a first method whose
                // attributes are a Card gives Card(displayName, id), and any other attribute type
                // is logged and falls back.
                assistant.payoutMethods.isNotEmpty() && CountryCodes.isRU(countryCode) -> {
                    assistant.payoutMethods[0].attributes
                            .takeIf { it is PayoutAttributes.Card }
                            ?.let { (it as PayoutAttributes.Card) }
                            ?.let { AssistantViewModel.Card(it.getDisplayName(), assistant.payoutMethods[0].id) }
                            ?: run {
                                ErrorReporter.logError("Should be card payout in Russia")
                                presenter.fallbackViewModel()
                            }
                }
                // An empty list is valid only for RU, which shows the Empty holder. GB and every
                // other country log an error and fall back.
                assistant.payoutMethods.isEmpty() -> {
                    when {
                        CountryCodes.isRU(countryCode) -> {
                            AssistantViewModel.Empty
                        }
                        CountryCodes.isGB(countryCode) -> {
                            ErrorReporter.logError("Should be bank account in GB")
                            presenter.fallbackViewModel()
                        }
                        else -> {
                            ErrorReporter.logError("Unsupported country")
                            presenter.fallbackViewModel()
                        }
                    }
                }
                assistant.payoutMethods.isNotEmpty() && CountryCodes.isGB(countryCode) -> {
                    assistant.payoutMethods[0].attributes
                            .takeIf { it is PayoutAttributes.BankAccount }
                            ?.let { (it as PayoutAttributes.BankAccount) }
                            ?.let { AssistantViewModel.BankAccount(maskedSortCode = it.sort_code, maskedAccountNumber = it.account_number, payoutId = assistant.payoutMethods[0].id) }
                            ?: run {
                                ErrorReporter.logError("Should be bank account in GB")
                                presenter.fallbackViewModel()
                            }
                }
                else -> {
                    // Reached by a non-empty payout list in a country that is neither RU nor GB.
                    ErrorReporter.logError("Unsupported state")
                    presenter.fallbackViewModel()
                }
            }

            // The view model replaces the screen on the view stack.
            viewStack.apply(viewModel, null)
        }

        // The second lambda reduces the state to its modal state's class, which is null when there
        // is no modal state.
        observeDistinctState(::toHomeAssistant, { it.modalState?.javaClass }) {
            val modalState = it.modalState
            dialogHost.setVisible(modalState is ModalState.Error)
            // An Error modal state shows the error dialog on every transition into Error.
            if (modalState is ModalState.Error) {
                DialogManager.showErrorDialog(activity)
            }
        }
    }

    override fun onHide() {
        super.onHide()

        // Runs after the base class's own hide handling.
        ActionDispatcher.dispatch(AssistantAction.DismissAction)
    }

    private inner class UpdateViewModelAction(val viewModel: AssistantViewModel) : Action
}
