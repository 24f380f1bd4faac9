/*
 * Single-method source of a Flow of StatisticEffect values.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface FlowProvider
{
    fun flow(): Flow<StatisticEffect>
}
