// Stand-in for Firebase Remote Config's settings.
package unnamed

/**
 * Firebase's settings also hold a minimum fetch interval; here FetchContinuation takes it as an
 * argument instead.
 */
class RemoteConfigSettings(builder: Builder) {
    val timeoutSeconds = builder.timeoutSeconds

    class Builder {
        var timeoutSeconds = 60L
    }
}
