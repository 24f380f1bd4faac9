/*
 * Another name for Compose's semantics property key holding a T value.
 */
package unnamed

typealias Setting<T> = androidx.compose.ui.semantics.SemanticsPropertyKey<T>
