/*
 * Every network result comes back on the main thread and is turned into dispatched actions, and
 * all subscriptions live in one CompositeDisposable. start runs the first load. A successful
 * delete or bank-account save runs another load, so the page shows the server's list after each
 * successful change.
 */
package unnamed

import android.widget.Toast
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import com.ixratia.groundio.architecture.screens.home.assistant.editbankaccount.EditBankAccountState
import com.ixratia.groundio.architecture.screens.home.profile.settings.SettingsAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Loads the driver's payout methods when started, deletes a card and saves the bank account; a
 * failed call shows [errorMessage]'s text for its error.
 */
class AssistantMiddleware(
    private val api: AssistantApi,
    private val errorMessage: (Throwable) -> String
) : Middleware2<Action, ApplicationState> {

    private val calls = CompositeDisposable()

    override fun start() = load()

    /**
     * clear disposes the calls in flight but keeps the container usable, so a later start can add
     * new ones. dispose would instead make every later add be disposed at once.
     */
    override fun stop() = calls.clear()

    /**
     * Returns false for every action. Only DeleteCardAction and Submitted start any work.
     */
    override fun handle(action: Action, state: ApplicationState): Boolean {
        when (action) {
            is AssistantCardAction.DeleteCardAction -> {
                // The sheet closes before the delete is sent, so it is gone whatever the outcome.
                ActionDispatcher.dispatch(ActionSheetAction.CloseActionSheet)
                // On success the list reloads. On failure only the toast shows and the list stays
                // as it was.
                calls.add(api.deleteCard(action.cardId).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::load, ::showError))
            }
            // When toEditBankAccount gives null, no request is sent.
            EditBankAccountAction.Submitted -> toEditBankAccount(state)?.let { account ->
                calls.add(api.saveBankAccount(account.id, account.sortCode, account.accountNumber)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The modal closes first. The reload then refreshes the methods and
                        // re-inits the form from the server.
                        ActionDispatcher.dispatch(SettingsAction.CloseModalView)
                        load()
                    }, {
                        showError(it)
                        // Dispatching the same account again with isSaving false keeps the typed
                        // values and lets the driver retry.
                        ActionDispatcher.dispatch(EditBankAccountAction.Inited(account.copy(isSaving = false)))
                    }))
            }
        }
        return false
    }

    private fun load() {
        calls.add(api.payoutMethods().observeOn(AndroidSchedulers.mainThread()).subscribe({ methods ->
            ActionDispatcher.dispatch(HomeModalAction.UpdateMethods(methods, HomeModalState.Assistant.LoadStatus.SUCCESS))
            // Only the first bank-account method feeds the form. For example, with a card and then
            // a bank account, the list shows both and the form takes the second.
            methods.firstOrNull { it.attributes is PayoutAttributes.BankAccount }?.let {
                val account = it.attributes as PayoutAttributes.BankAccount
                // The saved fields start equal to the current ones, taken from the server's
                // record.
                ActionDispatcher.dispatch(EditBankAccountAction.Inited(EditBankAccountState(
                    id = it.id,
                    accountNumber = account.account_number,
                    sortCode = account.sort_code,
                    isEditable = true,
                    savedAccountNumber = account.account_number,
                    savedSortCode = account.sort_code,
                )))
            }
        }, {
            // A failed load replaces the list with an empty one rather than keeping older methods,
            // and leaves the form state untouched.
            ActionDispatcher.dispatch(HomeModalAction.UpdateMethods(emptyList(), HomeModalState.Assistant.LoadStatus.FAILURE))
        }))
    }

    private fun showError(error: Throwable) {
        // Uses the application instance as context, so the toast holds no screen's reference.
        Toast.makeText(GroundApp.getInstance(), errorMessage(error), Toast.LENGTH_LONG).show()
    }
}
