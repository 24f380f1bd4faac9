/*
 * A no-argument cleanup callback, run only for its side effect.
 */
package unnamed

typealias DisposeAction = () -> Unit
