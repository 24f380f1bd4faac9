/*
 * Flow that emits its single value once to each collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueFlow<T>(val value: T) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        collector.emit(value)
    }

}
