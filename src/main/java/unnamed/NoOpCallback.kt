package unnamed

/**
 * Ignores the [dv1] callback.
 */
class NoOpCallback : dv1 {
    /**
     * Init completion needs no action here, so the callback body is empty.
     */
    override fun F() = Unit
}
