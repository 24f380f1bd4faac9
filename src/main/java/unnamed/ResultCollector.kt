/*
 * A local name for the SelectBuilder of kotlinx coroutines, which builds select clauses.
 */
package unnamed

typealias ResultCollector<R> = kotlinx.coroutines.selects.SelectBuilder<R>
