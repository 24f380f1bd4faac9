/*
 * Counter whose companion forwards count() to one instance that CounterProvider creates when the
 * companion initializes.
 */
package unnamed

import java.io.Serializable

public abstract class Counter {
    public abstract fun count(): Int

    public companion object CounterCompanion : Counter(), Serializable {
        private val DEFAULT: Counter = CounterProvider.instance.create()

        override fun count(): Int = DEFAULT.count()
    }
}
