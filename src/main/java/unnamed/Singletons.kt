package unnamed

/**
 * An empty interface whose companion object lets extensions be declared on Singletons itself.
 */
interface Singletons {
    companion object
}
