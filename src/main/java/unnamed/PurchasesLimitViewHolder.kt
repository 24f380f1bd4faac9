package unnamed

import android.view.View
import android.widget.TextView

import com.ixratia.groundio.R

/**
 * Holder for a one-line purchases limit message.
 */
class PurchasesLimitViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Looked up once at construction, so binding never repeats the view search.
     */
    val purchasesLimitMessage: TextView = itemView.findViewById(R.id.purchases_limit_message)
}
