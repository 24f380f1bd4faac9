/*
 * Pairs a key with the composable that wraps its content during a fade transition. Equality and
 * hashing use both fields, so two items match only when both key and transition are equal.
 */
package unnamed

import androidx.compose.runtime.Composable

class FadeInFadeOutAnimationItem<T>(

    val key: T,

    val transition: @Composable (@Composable () -> Unit) -> Unit,

    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeInFadeOutAnimationItem<*>) return false

        if (key != other.key) return false
        if (transition != other.transition) return false

        return true
    }

    override fun hashCode(): Int {
        // A null key hashes to 0 before the transition's hash is mixed in.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (transition.hashCode())
        return result
    }

    override fun toString(): String {
        return "FadeInFadeOutAnimationItem(key=$key, transition=$transition)"
    }

}
