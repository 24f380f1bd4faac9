/*
 * One list row type whose kind, fixed by the constructor that ran, picks its layout, view holder
 * and binding. Kind 0 shows a grand-total String, kind 1 a selectable FeedbackReason button, and
 * kind 2 a ScreenListItemData row with title and subtitle.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.R

class ScreenListItem : ListItem<BaseViewHolder> {
  /**
   * Must agree with the holder createViewHolder builds, since bind casts the holder it receives by
   * the same kind.
   */
  @JvmField val kind: Int
  @JvmField val payload: Any?

  constructor(value: String, id: Long) : super(id) {
    kind = 0
    payload = value
  }

  constructor(id: Long, feedbackReason: FeedbackReason?) : super(id) {
    kind = 1
    this.payload = feedbackReason
  }

  constructor(id: Long, screenListItemData: ScreenListItemData?) : super(id) {
    kind = 2
    payload = screenListItemData
  }

  override fun getLayoutRes(): Int {
    // Every when in this class sends kinds other than 0 and 1 to the incentive-history branch.
    return when (this.kind) {
      0 -> R.layout.view_breakdown_grand_total
      1 -> R.layout.view_feedback_reason_button
      else -> R.layout.item_incentive_history
    }
  }

  /**
   * Calls super.bind first, then fills the views from payload cast to the type its constructor
   * stored.
   */
  override fun bind(baseViewHolder: BaseViewHolder, payload: BindCallback) {
    when (this.kind) {
      0 -> {
        val viewHolder = baseViewHolder as TextViewHolder
        super.bind(viewHolder, payload)
        viewHolder.textView.setText(this.payload as String)
      }
      1 -> {
        val viewHolder2 = baseViewHolder as ButtonViewHolder

        super.bind(viewHolder2, payload)
        val button = viewHolder2.button
        // Selection state and label are read from the FeedbackReason on every bind, so a rebound
        // button shows current values.
        button.setSelected((this.payload as FeedbackReason).selected)
        button.setText((this.payload as FeedbackReason).label)
        button.setOnClickListener(ButtonClickListener(this, button, 2))
      }
      else -> {
        val breakdownViewHolder = baseViewHolder as BreakdownViewHolder

        super.bind(breakdownViewHolder, payload)
        val screenListItemData = this.payload as ScreenListItemData

        breakdownViewHolder.text.setText(screenListItemData.title)
        breakdownViewHolder.subtitle.setText(screenListItemData.subtitle)
        breakdownViewHolder.itemView.setOnClickListener(ItemClickListener(screenListItemData, screenListItemData, 1))
      }
    }
  }

  override fun createViewHolder(view: View): BaseViewHolder {
    return when (this.kind) {
      0 -> TextViewHolder(view)
      1 -> ButtonViewHolder(view)
      else -> BreakdownViewHolder(view)
    }
  }

  companion object {
    @JvmField val DEFAULT_KIND: Int = 0
  }
}
