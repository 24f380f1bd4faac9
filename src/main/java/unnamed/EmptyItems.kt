/*
 * A single empty list of Nothing, exposed to Java as a static field.
 */
package unnamed

/**
 * The shared empty list.
 */
object EmptyItems {
    @JvmField
    val INSTANCE: List<Nothing> = emptyList()
}
