/*
 * toString returns the bare class name, so logged actions read as DismissAction.
 */
package unnamed

/** Actions of the assistant page. */
sealed class AssistantAction : HomeAction {
    override fun toString(): String = javaClass.simpleName

    /** The page was left: its state is dropped. */
    object DismissAction : AssistantAction()
}
