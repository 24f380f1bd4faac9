/*
 * Both transitions are the dialog manager's default, so they play alike.
 */
package unnamed

/** The transitions a view stack plays between its screens. */
object StackTransition {
    val DEFAULT: Transition = DialogManager.defaultTransition
    val REPLACE: Transition = DialogManager.defaultTransition
}
