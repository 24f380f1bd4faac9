package unnamed

/**
 * Runs the block of an [ActionHolder]
 */
class ActionRunnable(val action: ActionHolder) : Executable {
    /**
     * Executes the [Executable]
     */
    override fun execute() {
        // Runs the block on the calling thread.
        action.block.invoke()
    }
}
