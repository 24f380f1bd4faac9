/*
 * Sealed Action2 event base; EmptyEvent is a stateless singleton event.
 */
package unnamed

sealed class BaseEvent : Action2 {

    object EmptyEvent : BaseEvent()
}
