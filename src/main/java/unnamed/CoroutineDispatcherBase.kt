package unnamed

/**
 * Registered under q90.lpt6, so lookups by that key or by Key both resolve to this dispatcher.
 */
public abstract class CoroutineDispatcherBase : ContextElement(q90.lpt6), q90 {

    companion object Key : d<q90, CoroutineDispatcherBase>(
        q90.lpt6,
        { it as? CoroutineDispatcherBase }
    )

    /**
     * Returns `true` if the execution of the coroutine should be performed with [dispatch] method.
     * A [DirectDispatcher] never needs it.
     */
    public open fun isDispatchNeeded(context: va0): Boolean = this !is DirectDispatcher

    /**
     * Requests execution of a [block] function in this dispatcher.
     */
    public abstract fun dispatch(context: va0, block: Runnable)

    /**
     * Hands [block] over to [dispatch].
     */
    public open fun dispatchSafely(context: va0, block: Runnable) {
        dispatch(context, block)
    }

    /**
     * Every intercepted continuation is wrapped in dk0, which the release step below relies on.
     */
    public final override fun <T> A(continuation: m90<T>): m90<T> =
        dk0(this, continuation)

    public final override fun t(continuation: m90<*>) {
        // A always wraps continuations in dk0, so the cast holds.
        (continuation as dk0<*>).b()
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <E : va0.AuX> get(key: va0.lpT8<E>): E? =
        if (key is d<*, *>) {
            // A polymorphic key matches if it is this key or its base is; key.a then casts, giving
            // null for other types.
            if (this.key === key || key.b === this.key) key.a(this) as? E else null
        } else {
            if (q90.lpt6 === key) this as E else null
        }

    override fun minusKey(key: va0.lpT8<*>): va0 =
        if (key is d<*, *>)
            /**
             * Removed only when the key matches and its cast succeeds; otherwise the context is
             * returned unchanged.
             */
            if ((this.key === key || key.b === this.key) && key.a(this) != null) ws0 else this
        else
            if (q90.lpt6 === key) ws0 else this

    /**
     * Class name plus identity hash, so two instances of one dispatcher type print differently.
     */
    override fun toString(): String = "${this::class.java.simpleName}@${identityHex(this)}"
}
