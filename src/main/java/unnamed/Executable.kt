/*
 * A single operation that takes no arguments and returns no result, run by calling execute.
 */
package unnamed

/**
 * A piece of work run on request.
 */
interface Executable {
    fun execute()
}
