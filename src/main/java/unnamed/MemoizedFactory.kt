/*
 * Returns a SourceHolder for the key that is remembered in composition and rebuilt only when the
 * key changes or nothing is remembered yet.
 */
package unnamed

import androidx.compose.runtime.Composer

class MemoizedFactory(private val key: ValueSource<*>) : Function2<Composer, Int, SourceHolder> {

    override fun invoke(composer: Composer, changed: Int): SourceHolder {
        composer.startReplaceableGroup(-1197727804)
        composer.startReplaceableGroup(-3686930)
        // Compares the key with the one recorded at this slot on the last pass. The first pass
        // finds Empty and builds a holder; a later pass with the same key reuses it; a different
        // key replaces it.
        val keyChanged = composer.changed(key)
        var value = composer.rememberedValue()
        if (keyChanged || value === Composer.Empty) {
            value = SourceHolder(key)
            composer.updateRememberedValue(value)
        }
        composer.endReplaceableGroup()
        val holder = value as SourceHolder
        composer.endReplaceableGroup()
        return holder
    }

}
