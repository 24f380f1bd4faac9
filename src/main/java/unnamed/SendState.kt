/*
 * States of a send; only Sending carries a progress fraction.
 */
package unnamed

sealed class SendState {
    object Idle : SendState()
    object Done : SendState()
    object Failed : SendState()
    data class Sending(val fraction: Float) : SendState()
}
