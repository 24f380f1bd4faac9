package unnamed

/**
 * A function type that exposes how many parameters it takes.
 */
interface ArityFunction<out R> : BaseFunction<R> {

    /**
     * The Function arity.
     */
    val arity: Int
}
