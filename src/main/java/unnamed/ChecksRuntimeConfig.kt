package unnamed

/**
 * Settings of the runtime checks; the app uses the defaults unless a saved
 * "checks_runtime_config" JSON value replaces them. The device checks are on by default.
 */
class ChecksRuntimeConfig(val enabled: Boolean = true)
