package unnamed

/**
 * Function object returning the mapper's max intrinsic height for width w.
 */
private object IntrinsicSizeFunction3 : (IndexMapper, Int) -> Int {
    override fun invoke(mapper: IndexMapper, w: Int): Int =
        mapper.maxIntrinsicHeight(w)
}
