/*
 * Exposes a bound Store's dispatch as a one-argument function that callers invoke with an action.
 */
package unnamed

class DispatchFunction(receiver: Any?) :
    FunctionReference(
        1,
        receiver,
        Store::class.java,
        "dispatch",
        "dispatch(Lcom/ixratia/core/redux/IAction;)V",
        0
    ), Function1<Action2, Unit> {

    /**
     * The receiver passed to the constructor must be a Store, or this cast throws.
     */
    override fun invoke(action: Action2) {
        (receiver as Store).dispatch(action)
    }
}
