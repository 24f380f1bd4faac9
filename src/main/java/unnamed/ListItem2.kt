/*
 * Row kinds for a list: section title, category header with optional extra top margin, detail row
 * with colored value, grand total.
 */
package unnamed

sealed class ListItem2 {
    data class Title(val value: String) : ListItem2()

    data class Category(val title: String, val extraMarginTop: Boolean) : ListItem2()

    data class Simple(
        val title: String,
        val description: String?,
        val value: String,
        val valueColor: Int,
    ) : ListItem2()

    data class GrandTotal(val total: String) : ListItem2()
}
