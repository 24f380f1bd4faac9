/*
 * Runs the selection's prepare, extend and apply range steps, always in that order.
 */
package unnamed

private object DeleteSelectedHandler : Function1<TextFieldSelection, Unit> {
    override fun invoke(receiver: TextFieldSelection) {
        receiver.prepareRange()
        receiver.extendRange()
        receiver.applyRange()
    }
}
