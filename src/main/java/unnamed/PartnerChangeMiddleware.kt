/*
 * Handles partner-change actions. Search and change first dispatch Progress, then call the profile
 * interactor with the current session. The interactor's callbacks come back as PartnerSuccess or
 * PartnerError state actions. The interactor is built once in init from the given factory, and
 * stop logs it out.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeStateAction

class PartnerChangeMiddleware(createInteractor: (ProfileApi.EventListener) -> ProfileApi) : Middleware2<Action, State> {

  val interactor: ProfileApi

  init {
    val callbacks = PartnerChangeCallbacks()
    interactor = createInteractor.invoke(callbacks)
  }

  /**
   * Both arguments are cast unchecked, so only PartnerChangeAction and ApplicationState may arrive
   * here. Other action subtypes fall through, and the result is always false.
   */
  override fun handle(action: Action, appState: State): Boolean {
    val partnerAction = action as PartnerChangeAction
    val state = appState as ApplicationState
    if (partnerAction is PartnerChangeAction.SearchPartner) {
      ActionDispatcher2.dispatch(PartnerChangeStateAction.Progress)
      interactor.saveToken(partnerAction.query, getSession(state))
    } else if (partnerAction is PartnerChangeAction.ChangePartner) {
      ActionDispatcher2.dispatch(PartnerChangeStateAction.Progress)
      // The partner id is read only when the modal state is a Request; in any other state null is
      // passed.
      interactor.updateProfile((toPartnerChangeModalState(state) as? PartnerChangeContentState.Request)?.partner?.id, getSession(state), PartnerTransferSuccessDispatcher)
    } else if (partnerAction is PartnerChangeAction.DeleteRequest) {
      // Unlike search and change, a delete dispatches no Progress first.
      interactor.deleteTransfer(getSession(state), PartnerRequestDeletedDispatcher)
    }

    return false
  }

  override fun stop() = interactor.logout()

  override fun start() = Unit


  class PartnerChangeCallbacks : ProfileApi.EventListener {
    override fun onError(error: SupportMessage) {
      ActionDispatcher2.dispatch(PartnerChangeStateAction.PartnerError(error))
    }

    override fun onChanged(partner: UserContact, searchBy: UserContact.ContactMethod) {
      ActionDispatcher2.dispatch(PartnerChangeStateAction.PartnerSuccess(partner, searchBy))
    }
  }
}
