package unnamed

/**
 * Invoking this detaches the observer from the label it was registered on.
 */
class ObserverRemover(
    val label: androidx.lifecycle.lpT8,
    val observer: androidx.lifecycle.CoM7
) : () -> Unit
{
    override operator fun invoke()
    {
        label.Code(observer)
    }
}
