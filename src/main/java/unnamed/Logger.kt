package unnamed

interface Logger {
    val level: Int

    fun log(
        tag: String?,
        level: Int,
        message: String?,
        t: Throwable?
    )
}
