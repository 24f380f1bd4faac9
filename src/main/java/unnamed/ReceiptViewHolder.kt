/*
 * Holds the photo, type icon, price text and progress views of a receipt row, looked up once when
 * the holder is built. It also rounds the row's corners using a dimension resource.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixratia.groundio.R

class ReceiptViewHolder(view: View) : BaseViewHolder(view) {

    val receiptPhoto: ImageView = itemView.findViewById(R.id.purchases_receipt_photo)
    val receiptType: ImageView = itemView.findViewById(R.id.purchases_receipt_type)
    val receiptPrice: TextView = itemView.findViewById(R.id.purchases_receipt_price)
    val receiptProgress: View = itemView.findViewById(R.id.purchases_receipt_progress)

    init {
        // The radius comes from getDimension, which returns the dimension resource in pixels.
        view.setCornerRadius(view.resources.getDimension(R.dimen.receipt_corner_radius))
    }
}
