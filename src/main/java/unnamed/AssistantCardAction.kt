/*
 * @Keep holds these classes through code shrinking. Both the base and the data class override
 * toString with the simple class name.
 */
package unnamed

import androidx.annotation.Keep

/**
 * Actions on the assistant's bank cards.
 */
@Keep
sealed class AssistantCardAction : Action {
    override fun toString(): String = javaClass.simpleName

    /** Deletes the card; its id stays out of toString. */
    @Keep
    data class DeleteCardAction(val cardId: String) : AssistantCardAction() {
        override fun toString(): String = javaClass.simpleName
    }
}
