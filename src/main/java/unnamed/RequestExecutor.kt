package unnamed

/** Sends the MDT service's API calls through the driver API of the current host config. */
class RequestExecutor(val apiClient: DriverApi, val configProvider: ReadOnlyHostConfig)
