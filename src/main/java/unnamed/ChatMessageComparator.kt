/*
 * Orders messages newest createdAt first and breaks ties by ascending hashCode.
 */
package unnamed

object ChatMessageComparator : Comparator<ChatMessage> {
	override fun compare(a: ChatMessage, b: ChatMessage): Int {
		val orderCompare = b.createdAt.compareTo(a.createdAt)
		return if (orderCompare == 0) {
			return a.hashCode().compareTo(b.hashCode())
		} else orderCompare
	}
}
