package unnamed

/** The open action sheet as the activity sees it: back closes it. */
interface ActionSheetHandle {
    fun close()
}
