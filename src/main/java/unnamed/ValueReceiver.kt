/*
 * Callback interface whose receive takes Any, so receivers must check the type themselves.
 */
package unnamed

/**
 * Receives the values a [ValueForwarder] passes on.
 */
interface ValueReceiver {
    fun receive(value: Any)
}
