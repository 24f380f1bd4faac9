/*
 * A function object that, when invoked, logs a click on its Braze text announcement card.
 */
package unnamed

import com.braze.models.cards.TextAnnouncementCard

class TextAnnouncementClickAction(
    private val card : TextAnnouncementCard
) : () -> Unit {
    override fun invoke() {
        card.logClick()
    }
}
