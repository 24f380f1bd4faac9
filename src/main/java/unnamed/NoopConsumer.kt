/*
 * Accepts any ConsumerInput and does nothing with it.
 */
package unnamed

internal object NoopConsumer : Function1<ConsumerInput, Unit> {
    override fun invoke(p1: ConsumerInput) {
    }
}
