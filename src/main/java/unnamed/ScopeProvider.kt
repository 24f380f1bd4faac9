/*
 * Declares one method, getScope, which returns an AbstractStructuredEncoder.
 */
package unnamed

interface ScopeProvider {
    fun getScope(): AbstractStructuredEncoder
}
