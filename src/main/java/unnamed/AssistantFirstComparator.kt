package unnamed

import java.util.Comparator

class AssistantFirstComparator<A : ChatParticipant> : Comparator<A> {
    override fun compare(a: A, b: A): Int {
        // false sorts before true; comparing b before a puts the participant with id "assistant" first.
        return compareValues(b.id == "assistant", a.id == "assistant")
    }
}
