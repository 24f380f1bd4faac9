/*
 * Reads the number of processors available to the JVM once, when the object is first initialized.
 */
package unnamed

object ProcessorCount {
    val PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors()
}
