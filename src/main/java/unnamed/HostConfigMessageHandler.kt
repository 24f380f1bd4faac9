/*
 * For a push message carrying the host_config key, parses its list and either enables those
 * configs under the push source or withdraws that source.
 */
package unnamed

/**
 * Applies the host configs a push message carries under "host_config" (a JSON list) as the
 * push source's configs; an empty list withdraws them.
 */
class HostConfigMessageHandler(private val hostConfig: ReadOnlyHostConfig) : RemoteMessageHandler {
    /**
     * Only the key's presence decides; the value is checked in handle.
     */
    override fun canHandle(message: PushMessage): Boolean = message.data.containsKey(KEY)

    override fun handle(message: PushMessage) {
        // getValue throws when the key is absent, so canHandle must pass first.
        val configs = HostConfig.parseList(message.data.getValue(KEY))
        // Example: "[]" parses to an empty list and removes the push configs, while a list of two
        // enables both.
        if (configs.isEmpty()) {
            hostConfig.removeFromSource(HostConfig.ConfigSource.PUSH_MESSAGE)
        } else {
            hostConfig.enable(configs, HostConfig.ConfigSource.PUSH_MESSAGE)
        }
    }

    companion object {
        const val KEY = "host_config"
    }
}
