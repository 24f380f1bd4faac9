/*
 * Holds one app-wide state holder created with a default SharedState.
 */
package unnamed

object SharedInstance {

    val instance: StateHolderBase<SharedState> = StateHolderFactory.create { SharedState() }

}
