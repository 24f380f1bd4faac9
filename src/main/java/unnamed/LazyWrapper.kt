package unnamed

/**
 * Adapts Kotlin lazy to Lazy2; the producer runs at most once, on first read, with the default
 * synchronized mode.
 */
class LazyWrapper<out T>(valueProducer: () -> T) : Lazy2<T> {

    private val lazyValue = lazy(valueProducer)

    override val value: T
        get() = lazyValue.value

}
