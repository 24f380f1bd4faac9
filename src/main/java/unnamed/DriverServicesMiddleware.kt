/*
 * On DriverServicesUpdate.Enable, posts the switch on the io scheduler and handles the reply on
 * the main thread. On success it reads the services from the store's current state, flips the one
 * switched and dispatches Available; on failure it shows a popup with the error's message. stop
 * cancels pending requests.
 */
package unnamed

import com.ixratia.groundio.architecture.popup.PopupActionType
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Sends a service switch to the backend; once it is taken the driver's services show it, and a
 * refusal shows the backend's message.
 */
class DriverServicesMiddleware(private val api: () -> DriverApi) : Middleware2<Action, State> {

    private val requests = CompositeDisposable()

    override fun handle(action: Action, state: State): Boolean {
        // Every other action is ignored and also returns false.
        if (action !is DriverServicesUpdate.Enable) return false
        requests.add(api().postDriverService(action.serviceId, EnableServiceBody.create(action.enabled))
            .subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.main())
            .subscribe({
                // The services as they stand when the answer comes, with this one switched.
                DriverServicesMapper(ActionDispatcher.store.state)?.let { update ->
                    ActionDispatcher.dispatch(DriverServicesUpdate.Available(update.services.map {
                        // Only the matching id changes: switching s2 off turns [s1 on, s2 on] into
                        // [s1 on, s2 off].
                        if (it.id == action.serviceId) it.copy(enabled = action.enabled) else it
                    }))
                }
            }, {
                ActionDispatcher.dispatch(PopupActionType.ShowSimpleMessage(SupportMessage(message = errorMessage(it)), null, false))
            }))
        return false
    }

    override fun stop() {
        requests.clear()
    }

    override fun toString() = "DriverServicesMiddleware"
}
