/*
 * Combines the owner's key with a value the source computes fresh on each call.
 */
package unnamed

class DataProvider(scope: ProviderScope, element: ContextElement) : ElementProvider<ContextElement>(scope, element) {

    override fun compute(): Any? {
        return combiner.combine(owner.key, source.compute())
    }
}
