/*
 * Joins the non-blank strings with single spaces; an all-blank collection gives an empty string.
 */
package unnamed

object BlankFilteringJoiner : (Collection<String>) -> String {
	override fun invoke(parts: Collection<String>): String =
		parts.filterNot { StringUtils.isBlank(it) }.joinToString(" ", transform = { it })
}
