/*
 * Composable lambda that forwards stored content and flags to RecomposeHelper.render.
 */
package unnamed

class ForceRecomposeLambda(
    val content: Owner,
    val forceRecompose: Boolean,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored, and the stored flags are sent with bit 0 set.
        RecomposeHelper.render(content, forceRecompose, composer, changedFlags or 1)
    }
}
