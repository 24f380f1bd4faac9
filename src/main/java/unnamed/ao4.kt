package unnamed

/**
 * Fixed duration animation specification that morphs a value from start to end
 * within the given duration, using [Code] as the easing curve.
 */
class ao4<T>(
    durationMillis: Int = 300,
    delayMillis: Int = 0,
    easing: fr0 = gr0.F
) : gq0<T> {
    /** Duration of the animation spec. */
    val F: Int = durationMillis

    /** Amount of time in millisecond that the animation should be delayed. */
    val V: Int = delayMillis

    /** Easing curve for the animation */
    val Code: fr0 = easing

    /**
     * Equality covers duration, delay and easing so equal specs compare and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is ao4<*> && other.F == F && other.V == V && other.Code == Code
    }

    /**
     * For example F=300, V=0 gives (9300 + Code.hashCode()) * 31.
     */
    override fun hashCode(): Int = (F * 31 + Code.hashCode()) * 31 + V

    override fun <A : en3> F(converter: do4<T, A>): ju4<A> =
        pu4(F, V, Code)
}
