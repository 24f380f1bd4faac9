package unnamed

/**
 * Supplies the flow of StatisticEffect values to collect.
 */
interface FlowProvider
{
    fun flow(): Flow<StatisticEffect>
}
