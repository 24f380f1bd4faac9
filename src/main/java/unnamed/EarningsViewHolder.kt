/*
 * Binds the driver's earnings for today and for the week from application state to two text views.
 * The selector passed to initState yields Loaded when earnings are present, Idle when the earnings
 * state exists without earnings, and null when there is no earnings state. update then formats
 * both totals in the reported currency, or puts one placeholder string in both views.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState

class EarningsViewHolder(view: View) : BaseViewHolder(view), StoreBindingHost {

    private val earningsFormatter = EarningsFormatter(view.context)
    private val earningsTodayView: TextView = view.findViewById(R.id.home_profile_earnings_today_value)
    private val earningsWeekView: TextView = view.findViewById(R.id.home_profile_earnings_week_value)

    init {
        initState(this, { state: ApplicationState ->
            val driverEarningsState = StateSelectors.driverEarningsState(state)
            driverEarningsState?.let {
                val priceTotals = it.earnings?.let { ProfileEarningsData.Loaded(it.week_total, it.day_total, it.currency_code) }
                priceTotals ?: ProfileEarningsData.Idle
            }
        }, ::update)
    }

    private fun update(models: ProfileEarningsData) {
        val formatter = earningsFormatter
        val (todayValue, weekValue) = when (models) {
            is ProfileEarningsData.Loaded -> {
                val fmt = formatter.defaults
                // The currency is set on the shared formatter defaults before either total is
                // formatted, so both values use this update's currency.
                fmt.setCurrency(models.currency)
                fmt.format(models.dayTotal) to fmt.format(models.weekTotal)
            }
            is ProfileEarningsData.Idle -> {
                val formattedValue = formatter.context.getString(R.string.earnings_empty_total_value)
                formattedValue to formattedValue
            }
        }
        earningsTodayView.text = todayValue
        earningsWeekView.text = weekValue
    }

}
