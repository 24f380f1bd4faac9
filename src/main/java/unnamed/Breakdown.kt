/*
 * Holds a date range, its line items, total, total breakdown and currency code.
 */
package unnamed

import java.time.LocalDate

data class Breakdown(
    val dayFrom: LocalDate,
    val dayTo: LocalDate?,
    val items: List<LineItem>,
    val total: Double,
    val total_breakdown: List<LineItem>,
    val currencyCode: String
)
