/*
 * Read-only accessor interface with eleven Int getters, including count, offset, position, limit
 * and version.
 */
package unnamed

internal interface SharedStateHolder {
    fun count(): Int

    fun size(): Int

    fun offset(): Int

    fun start(): Int

    fun end(): Int

    fun position(): Int

    fun index(): Int

    fun length(): Int

    fun capacity(): Int

    fun limit(): Int

    fun version(): Int
}
