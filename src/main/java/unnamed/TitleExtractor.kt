/*
 * Function object mapping a TitledItem to its title, unchanged.
 */
package unnamed

object TitleExtractor : (TitledItem) -> Any? {

	override fun invoke(titledItem: TitledItem): Any? {
		return titledItem.title
	}
}
