/*
 * Subclasses implement both directions for one non-null type, as InstantAdapter does for Instant.
 */
package unnamed

/**
 * Reads and writes non-null values only; [WrappedAdapter] handles JSON null around it.
 */
abstract class JsonTypeAdapter<T : Any> {
    abstract fun read(reader: JsonSource): T

    abstract fun write(out: JsonSink, value: T)
}
