package unnamed

/**
 * A modifier element that receives action events.
 */
interface ActionHandler : Modifier.Element {
    fun onAction(action: ActionEvent)
}
