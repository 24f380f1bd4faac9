/*
 * There are only two states; code that matches Loaded gets the channel directly.
 */
package unnamed

/** The order chat's channel: none yet, or loaded. */
sealed class ChannelState {
    object OFFLINE : ChannelState()

    data class Loaded(val channel: IChatInteractor.Channel) : ChannelState()
}
