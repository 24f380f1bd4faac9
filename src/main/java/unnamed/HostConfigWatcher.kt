/*
 * For a push message with the host_config_reset key, withdraws the push-sourced host configs from
 * the service locator's hostConfig.
 */
package unnamed

/**
 * Handles the push that resets the host choice ("host_config_reset"): the configs pushed before
 * are withdrawn, so the choice falls back to those of the other sources.
 */
class HostConfigWatcher : RemoteMessageHandler {
    override fun canHandle(message: PushMessage): Boolean = message.data.containsKey(KEY)

    override fun handle(message: PushMessage) {
        // The message's value is ignored; only the key's presence matters.
        ServiceLocator.hostConfig.removeFromSource(HostConfig.ConfigSource.PUSH_MESSAGE)
    }

    companion object {
        const val KEY = "host_config_reset"
    }
}
