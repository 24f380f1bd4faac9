package unnamed

/**
 * Settings of the runtime checks; the app uses the defaults unless a saved
 * "checks_runtime_config" JSON value replaces them.
 */
class ChecksRuntimeConfig
