package unnamed

/**
 * The metrics adapter the application installs as [App.adapter] when it starts.
 */
class IrMetrics
