/*
 * Adds a StateRefreshAction, built from the holder, the content callback and the holder's name, to
 * the given scope.
 */
package unnamed

class ScopeAction(
    private val holder: ScopeHost
) : (StateScope, (Any?, Any?) -> Unit) -> Unit {

    override fun invoke(scope: StateScope, content: (Any?, Any?) -> Unit) {
        scope.add(StateRefreshAction(holder, content, holder.name))
    }
}
