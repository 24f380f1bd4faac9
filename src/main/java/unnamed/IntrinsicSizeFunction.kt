/*
 * Function object returning mapper.maxIntrinsicWidth for the given size.
 */
package unnamed

public object IntrinsicSizeFunction : Function2<IndexMapper, Int, Any?> {
    public override fun invoke(mapper: IndexMapper, size: Int): Any? {
        return mapper.maxIntrinsicWidth(size)
    }
}
