/*
 * Creates the UpdateCode action, itself a HomeAction, returned as a plain Action.
 */
package unnamed

/**
 * Action creators of the digital permit input.
 */
object DigitalPermitActions {

    /** The permit code as typed so far. */
    data class UpdateCode(val code: String) : HomeAction

    fun updateCode(code: String): Action = UpdateCode(code)
}
