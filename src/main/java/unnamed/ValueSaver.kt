package unnamed

import androidx.compose.runtime.saveable.SaverScope

/**
 * Shared saver function that ignores the SaverScope and returns the entry holder's current value
 * cast to SavedValue.
 */
class ValueSaver : Function2<SaverScope, SavedEntry, Any?> {

    override fun invoke(scope: SaverScope, state: SavedEntry): Any? {
        return state.holder.current() as SavedValue
    }

    companion object {
        @JvmField
        val instance = ValueSaver()
    }
}
