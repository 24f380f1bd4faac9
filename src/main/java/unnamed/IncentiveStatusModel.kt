/*
 * A status's title and the resource ids for its background, icon and text colour.
 */
package unnamed

data class IncentiveStatusModel(
    val title: String,
    val backgroundRes: Int,
    val iconRes: Int,
    val textColorRes: Int,
)
