/*
 * Adds read-only properties on ApplicationState that pull the order chat and order data out of the
 * StateSelectors results. Each returns null wherever a step along the way is absent. They
 * recompute on every read and cache nothing. openChannel needs both the details chat and a loaded
 * channel; if either is missing it gives null.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderModalState

/** The current order's chat, or null off the order screen or with no channel yet. */
val ApplicationState.chatState: ChatState2?
    get() = StateSelectors.currentOrderScreen(this)?.chatState?.chat

/** The order chat's connection, or null off the order screen. */
val ApplicationState.connectionState: ChatConnectionState?
    get() = StateSelectors.currentOrderScreen(this)?.chatState?.connectionState

/** The order chat's channel once loaded. */
val ApplicationState.channelState: ChannelState.Loaded?
    get() = chatState?.channelState as? ChannelState.Loaded

/** The loaded channel of the order chat while it is open under the order details. */
val ApplicationState.openChannel: IChatInteractor.Channel?
    get() = StateSelectors.detailsChat(this)?.let { channelState?.channel }

/**
 * Reads straight through to StateSelectors.currentRide, and is null when that is null.
 */
val ApplicationState.currentRide: Ride?
    get() = StateSelectors.currentRide(this)

/**
 * The same pass-through, for the order's modal state.
 */
val ApplicationState.currentOrderModal: CurrentOrderModalState?
    get() = StateSelectors.currentOrderModalState(this)

/** The driver, from the home screen or else the current order. */
val ApplicationState.driverState: DriverState?
    get() = StateSelectors.driverState(this) ?: StateSelectors.driverStateFallback(this)
