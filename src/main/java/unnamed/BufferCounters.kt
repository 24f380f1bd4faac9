/*
 * Answers SharedStateHolder from fixed values. Start and offset are the same, end equals limit,
 * and length repeats count.
 */
package unnamed

/**
 * The shared counters of a buffer as SharedStateHolder reads them; a new one is empty.
 */
internal data class BufferCounters(
    val count: Int = 0,
    val offset: Int = 0,
    val position: Int = 0,
    val limit: Int = 0,
    val capacity: Int = 0,
    val version: Int = 0,
) : SharedStateHolder {
    override fun count() = count
    /**
     * Size is limit minus offset: an offset of 4 and a limit of 10 give 6.
     */
    override fun size() = limit - offset
    override fun offset() = offset
    override fun start() = offset
    override fun end() = limit
    override fun position() = position
    /**
     * Index is the position counted from the offset: a position of 7 and an offset of 4 give 3.
     */
    override fun index() = position - offset
    override fun length() = count
    override fun capacity() = capacity
    override fun limit() = limit
    override fun version() = version
}
