package unnamed

import java.util.Comparator

class AssistantFirstComparator<A : ChatParticipant> : Comparator<A> {
    override fun compare(a: A, b: A): Int {
        // false sorts before true, so the participant with id "assistant" sorts last.
        return compareValues(a.id == "assistant", b.id == "assistant")
    }
}
