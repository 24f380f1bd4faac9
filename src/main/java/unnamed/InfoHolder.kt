/*
 * Abstract base whose only state is a callback receiving a DisposableHolder.
 */
package unnamed

internal abstract class InfoHolder(val info: (DisposableHolder) -> Unit)
