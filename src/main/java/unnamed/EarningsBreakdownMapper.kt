/*
 * Turns an earnings breakdown into list rows. Line items become grey SimpleItems, totals become
 * black SimpleItems, and category headers become CategoryItems. Every amount is formatted with the
 * breakdown's currency code.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R
import java.time.LocalDate
import java.time.format.TextStyle

class EarningsBreakdownMapper(
    private val context: Context,
    private val priceFormat: PriceFormat = PriceFormat(),
) {

    fun toSimpleItem(item: LineItem, currencyCode: String): SimpleItem = SimpleItem(
        title = item.title,
        subTitle = item.description,
        value = formatAmount(item.value, currencyCode),
        color = context.getColor(R.color.grey_450),
    )

    /**
     * Keeps the breakdown's order and returns an empty list when no item has the given parent
     * type.
     */
    fun itemsOfType(parentType: ParentType, breakdown: Breakdown): List<ListItem<*>> =
        breakdown.items.filter { it.parent_type == parentType }
            .map { item -> toSimpleItem(item, breakdown.currencyCode) }

    /**
     * There is no else branch, so this compiles only while these two cases cover every ParentType.
     */
    fun totalRow(type: ParentType, loading: Boolean): ListItem<*> = when (type) {
        ParentType.OTHER -> CategoryItem(
            title = context.getString(R.string.eaj_breakdown_total_other),
            loading = loading
        )
        ParentType.EARNINGS -> CategoryItem(
            title = context.getString(R.string.eaj_breakdown_total_earnings),
            loading = loading
        )
    }

    /**
     * first throws NoSuchElementException when total_breakdown has no entry of that type.
     */
    fun findItemByType(type: ParentType, breakdown: Breakdown): ListItem<*> =
        breakdown.total_breakdown.first { it.parent_type == type }
            .let {
                SimpleItem(
                    title = it.title,
                    subTitle = null,
                    value = formatAmount(it.value, breakdown.currencyCode),
                    color = context.getColor(R.color.black),
                )
            }

    fun monthShortName(date: LocalDate): String =
        date.month.getDisplayName(TextStyle.SHORT, getNonRtlLocale())

    /**
     * The shared priceFormat is changed on each call by setting the currency first, so each result
     * uses the code passed in.
     */
    fun formatAmount(value: Double, currencyCode: String): String {
        priceFormat.setCurrency(currencyCode)
        return priceFormat.format(value)
    }
}
