/*
 * Composable lambda that renders title and subtitle content with extra arguments, or skips when
 * nothing changed.
 */
package unnamed

class ContentLambda(
    val title: String,
    val subtitle: String,
    val args: Array<Any?>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Masking with 11 keeps bits 0, 1 and 3, so this skips only when that masked value is
        // exactly 2: changed 2 skips, changed 3 renders.
        if (((changed and 11) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The extra arguments are passed as varargs from a copy of args.
            MapSettingsReducer.renderContent(title, subtitle, composer, *args.copyOf())
        }
    }
}
