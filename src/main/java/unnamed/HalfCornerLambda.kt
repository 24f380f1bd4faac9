/*
 * Function object that returns a 0.5 fraction and ignores both inputs.
 */
package unnamed

internal object HalfCornerLambda : (StateValue, StateValue) -> FractionalValue {
    override fun invoke(p1: StateValue, p2: StateValue): FractionalValue = FractionalValue(0.5f)
}
