/*
 * Contract for applying states of type S with an optional transition. setState delegates to apply
 * by default.
 */
package unnamed

interface StateHandler<S> {

    fun isPrevious(newState: S): Boolean

    fun matches(xl: Transition?): Boolean

    fun apply(screen: S, xl: Transition?)

    fun setState(screen: S, xl: Transition?) = apply(screen, xl)

    fun current(): S?
}
