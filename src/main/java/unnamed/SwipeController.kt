/*
 * A contract for dispatching drags, animating to a target path and reading the current offset.
 */
package unnamed

interface SwipeController {
    fun dispatchDrag(dx: Float, dy: Float, limitPath: PathOps, animateOnEdgeReach: Boolean): Boolean

    fun animateTo(value: PathOps, animate: Boolean)

    val offset: Float
}
