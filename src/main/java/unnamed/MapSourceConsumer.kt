/*
 * accept ignores the map, so only the subscription's side effect matters; one shared INSTANCE can
 * serve every subscriber because it holds no state.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the loaded map while the home map is attached: the subscription loads the map, and its
 * layers and camera draw on it themselves.
 */
class MapSourceConsumer private constructor() : Consumer<ListenerHost> {
    override fun accept(map: ListenerHost) = Unit

    companion object {
        @JvmField
        val INSTANCE = MapSourceConsumer()
    }
}
