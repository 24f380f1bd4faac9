/*
 * DEFAULT is a compile-time constant, inlined into every call site.
 */
package unnamed

/**
 * The default a flag supplier starts from.
 */
object SupplierRegistry {
    const val DEFAULT = 0L
}
