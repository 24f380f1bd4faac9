package unnamed

/**
 * How this build runs: debug or release; the mock-location check is on outside debug builds.
 */
class AppConfig(val debug: Boolean) {
    val isEmptyApp = false
    val mockLocationCheck = Check(!debug)

    class Check(val isEnabled: Boolean)
}
