/*
 * Display data for an incentive status: title plus resource ids.
 */
package unnamed

data class IncentiveStatusViewModel(
    val title: String,
    val backgroundRes: Int,
    val drawableRes: Int,
    val textColorRes: Int
)
