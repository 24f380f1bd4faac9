/*
 * Another name for Kotlin's Function type, with result R.
 */
package unnamed

typealias BaseFunction<R> = kotlin.Function<R>
