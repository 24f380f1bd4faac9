/*
 * An enum singleton mapper, usable with map, that turns any value into Unit.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

/** Drops the value: the caller only needs to know the call succeeded. */
enum class UnitResultMapper : Function<Any, Unit> {
    INSTANCE;

    override fun apply(value: Any) = Unit
}
