/*
 * Exposes a layout's constraints together with their dp sizes, converting maxWidth and maxHeight
 * through the held density on each read. Equality, hashing and toString cover only density and
 * constraints.
 */
package unnamed

class BoxWithConstraintsScopeImpl(
    val density: ScreenDensity,
    override val constraints: LayoutConstraints
) : ConstraintsScope {
    val boxScope: BoxScopeDelegate = BoxScopeDelegate.instance

    override val maxWidth: Float
        get() = density.toDp(constraints.maxWidth)

    override val maxHeight: Float
        get() = density.toDp(constraints.maxHeight)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BoxWithConstraintsScopeImpl) {
            return false
        }
        if (density != other.density) {
            return false
        }
        return constraints == other.constraints
    }

    override fun hashCode(): Int {
        // Mixes the same two fields that equals compares, with the usual 31 multiplier, so equal
        // instances hash alike.
        return density.hashCode() * 31 + constraints.hashCode()
    }

    override fun toString(): String {
        return "BoxWithConstraintsScopeImpl(density=" + density + ", constraints=" + constraints + ')'
    }
}
