/*
 * Reads the preorders state from the app state through the shared selector.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.preorders.PreordersState

fun ApplicationState.toPreordersState(): PreordersState? = StateSelectors.preordersState(this)
