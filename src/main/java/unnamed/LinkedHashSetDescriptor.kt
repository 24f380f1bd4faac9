/*
 * Describes a LinkedHashSet collection and reports its fully qualified Kotlin type name.
 */
package unnamed

internal class LinkedHashSetDescriptor(elementDesc: TypeDescriptor) : CollectionDescriptor(elementDesc) {
    override fun typeName(): String = "kotlin.collections.LinkedHashSet"
}
