/*
 * Keeps at most one pressure subscription open: each stream action disposes the last one, and only
 * an enabled action starts a new flow from PressureRepository. The work runs on the io scheduler,
 * and results arrive on main.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.map.HomeMapAction
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Follows the driver's pressure while the map asks for it (EmitPressureStream true) and stops on
 * false; each value goes to the hexagon as UpdatePressure, Unavailable as 0.
 */
class PressureMiddleware(private val api: () -> DriverApiService) : Middleware2<Action, State> {

    private var stream: Disposable? = null

    override fun handle(action: Action, state: State): Boolean {
        if (action !is HomeMapAction.EmitPressureStream) return false
        // Disposing before checking enabled means a false action stops any stream that is running.
        stream?.dispose()
        // handle needs an ApplicationState to read the session, and the cast throws for any other
        // State.
        stream = if (!action.enabled) null else PressureRepository(api(), signInfo = getSession(state as ApplicationState)).getPressureFlow()
            .subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.main())
            .subscribe { ActionDispatcher.dispatch(HomeMapAction.UpdatePressure((it as? Pressure.Level)?.value ?: 0)) }
        return false
    }

    override fun stop() {
        stream?.dispose()
    }

    override fun toString() = "PressureMiddleware"
}
