/*
 * Deeplink targets as singleton actions; toString gives the simple class name, e.g. OpenSettings.
 */
package unnamed

/**
 * A screen a notification's deeplink opens.
 */
sealed class DeeplinkAction : Action {
    object OpenSettings : DeeplinkAction()

    object OpenProfile : DeeplinkAction()

    override fun toString(): String = javaClass.simpleName
}
