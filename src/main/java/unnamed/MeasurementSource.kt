package unnamed

interface MeasurementSource {

    fun getWallTime(): Long

    fun getLoad(): Float

    fun getIdleTime(): Long

    fun getUptime(): Long

    fun getProcessTime(): Long
}
