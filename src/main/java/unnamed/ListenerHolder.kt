/*
 * Holds a replaceable callback that takes a DrawTarget.
 */
package unnamed

class ListenerHolder(
    var listener: Function1<in DrawTarget, Unit>
)
