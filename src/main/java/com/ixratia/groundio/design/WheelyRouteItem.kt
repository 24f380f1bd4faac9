/*
 * Inflates the item_route layout and keeps references to its title, subtitle, header, chevron and
 * direction icon so callers can fill, show or hide them. It reads no styled attributes itself;
 * attrs and wheelyRouteItemStyle only reach the ConstraintLayout constructor.
 */
package com.ixratia.groundio.design

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixratia.groundio.R
import unnamed.inflate

class WheelyRouteItem(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context,
    attrs,
    R.attr.wheelyRouteItemStyle,
) {

    val titleView: TextView
    val subtitleView: TextView
    val headerView: TextView
    val chevron: View
    val directionIcon: View

    init {
        inflate(R.layout.item_route)
        titleView = findViewById(R.id.route_title)
        subtitleView = findViewById(R.id.route_subtitle)
        headerView = findViewById(R.id.route_header)
        chevron = findViewById(R.id.route_chevron)
        directionIcon = findViewById(R.id.route_direction_icon)
    }
}
