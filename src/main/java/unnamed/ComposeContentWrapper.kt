package unnamed

/** Invokes [content] in the scope held by [scope] unless the composer may skip this group. */
class ComposeContentWrapper(
    private val content: (ContentScope, Composer, Int) -> Unit,
    private val scope: ScopeOwner,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Runs content unless the relevant changed bits equal exactly 0b0010 and the composer is
        // skipping; in that case the whole group is skipped.
        if (changed and 0b1011 xor 0b0010 != 0 || !composer.skipping) {
            // Shifts changedFlags right by 9 and keeps bits 4 to 6 as the flags passed to content.
            content.invoke(scope.contentScope, composer, changedFlags shr 0b1001 and 0b01110000)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
