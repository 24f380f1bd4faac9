/*
 * Implementers expose an optional title, so callers must handle null.
 */
package unnamed

/**
 * An item with a title, which may be null.
 */
interface TitledItem {
    val title: String?
}
