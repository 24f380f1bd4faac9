package unnamed

import androidx.compose.runtime.State

/**
 * Adapts Kotlin lazy to Compose's State; the producer runs at most once, on first read, with the default
 * synchronized mode.
 */
class LazyWrapper<out T>(valueProducer: () -> T) : State<T> {

    private val lazyValue = lazy(valueProducer)

    override val value: T
        get() = lazyValue.value

}
