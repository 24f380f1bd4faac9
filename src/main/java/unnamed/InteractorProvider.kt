package unnamed

/**
 * Supplies the class of the interactor it belongs to.
 */
interface InteractorProvider : Callable2 {
    val interactorClass: Class<*>
}
