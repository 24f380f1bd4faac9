package unnamed

class ValueFlow<T>(val value: T) : Flow<T> {

    /**
     * Emits the single value once, then completes.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        collector.emit(value)
    }

}
