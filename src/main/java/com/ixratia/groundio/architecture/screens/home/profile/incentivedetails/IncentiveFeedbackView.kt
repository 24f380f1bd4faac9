/*
 * A yes-or-no feedback panel that inflates its own layout, looks up its buttons, reasons title and
 * reasons list, and shows the reasons in a RecyclerView laid out by a FlexboxLayoutManager and
 * filled by reasonsAdapter. Clicks on yes and no both go through setupWith, which keeps exactly
 * one of the two selected and shows the reasons title whenever the answer changes.
 */
package com.ixratia.groundio.architecture.screens.home.profile.incentivedetails

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixratia.groundio.R
import com.ixratia.groundio.design.WheelyMediumButtonView
import unnamed.ButtonViewHolder
import unnamed.DiffListAdapter
import unnamed.StringProvider
import unnamed.inflateLayout

class IncentiveFeedbackView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, R.attr.incentiveFeedbackStyle) {

    val scratch = StringProvider()
    // This transition has the APPEARING animation turned off, so views added to a container that
    // uses it show up without that animation.
    val reasonsTransition = LayoutTransition().also { it.disableTransitionType(LayoutTransition.APPEARING) }
    val reasonsAdapter = DiffListAdapter<ButtonViewHolder>(true)
    val yesButton: Button
    val noButton: Button
    private val sendButton: WheelyMediumButtonView
    val reasonsTitle: TextView
    val reasonsRecycler: RecyclerView


    init {
        // Inflation has to come before every findViewById below, because the child views only
        // exist once the layout is attached to this view.
        inflateLayout(this, R.layout.view_incentive_feedback)
        yesButton = findViewById(R.id.incentive_feedback_yes_button)
        noButton = findViewById(R.id.incentive_feedback_no_button)
        sendButton = findViewById(R.id.incentive_feedback_send_button)
        reasonsTitle = findViewById(R.id.incentive_feedback_reasons_title)

        reasonsRecycler = findViewById(R.id.incentive_feedback_reasons)
        reasonsRecycler.also {
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.alignItems = 2
            layoutManager.flexDirection = 0
            // justifyContent is written, and a new layout requested, only when the value differs,
            // which avoids an extra layout pass when it is already set.
            if (layoutManager.justifyContent != 2) {
                layoutManager.justifyContent = 2
                layoutManager.requestLayout()
            }
            it.layoutManager = layoutManager
            it.adapter = reasonsAdapter
        }

        // Both answer buttons share one handler, which works out yes or no by comparing the
        // clicked view with yesButton.
        yesButton.setOnClickListener { setupWith(yesButton) }
        noButton.setOnClickListener { setupWith(noButton) }
        sendButton.setOnClickListener { }
    }


    // Works out the earlier answer from the selection flags and acts only when the new answer
    // differs. Example: with no selected, a click on yes gives previous false and current true, so
    // yes becomes selected, no is cleared and the title appears. A second click on yes gives true
    // against true, so nothing changes.
    private fun setupWith(clickedButtonView: View) {

        // With neither button selected there is no current answer, so any first click is a change.
        val previousSelection: Boolean? =
            if (yesButton.isSelected || noButton.isSelected) yesButton.isSelected else null
        val currentSelection = clickedButtonView == yesButton

        if (previousSelection != currentSelection) {
            yesButton.isSelected = currentSelection
            noButton.isSelected = !currentSelection

            // Nothing in this view hides the title again, so it stays visible once the first
            // answer is given.
            reasonsTitle.visibility = View.VISIBLE
        }
    }

    companion object {
        const val NO_VALUE = 0
    }

}
