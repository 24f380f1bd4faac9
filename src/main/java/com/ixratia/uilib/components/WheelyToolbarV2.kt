/*
 * Toolbar with a title, a navigation icon and a trailing container, plus action text, an action
 * icon, a progress bar and a search bar that sit in view stubs and are inflated only when first
 * used. The first init inflates the layout, and the second reads styled attributes, calling the
 * action setters only for attributes that are present. The action visibility and click helpers
 * check isInitialized and act only on views that already exist, so they never inflate a stub
 * themselves.
 */
package com.ixratia.uilib.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixratia.groundio.R
import unnamed.TOOLBAR_STYLEABLE
import unnamed.inflateLayout
import unnamed.toVisibility

class WheelyToolbarV2(
  context: Context,
  attrs: AttributeSet
) : ConstraintLayout(context, attrs, R.attr.wheelyToolbarV2Style) {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  // Optional views are inflated from their stubs on first access.
  private val toolbarSearchLazy = lazy { searchStub.inflate() as WheelyToolbarSearch }

  /**
   * The lambdas only run on first access, which happens after the first init has inflated the
   * layout holding the stubs.
   */
  private val lazyActionText = lazy { findViewById<ViewStub>(R.id.wheely_action_text_stub).inflate() as TextView }
  /**
   * Same Lazy instance as lazyActionText; the getters read through it while the helpers check the
   * original.
   */
  private val actionTextRef = lazyActionText

  private val lazyActionIcon = lazy { findViewById<ViewStub>(R.id.wheely_action_icon_stub).inflate() as ImageView }
  private val actionIconRef = lazyActionIcon

  private val lazyProgressBar = lazy { findViewById<ViewStub>(R.id.toolbar_progress_stub).inflate() as WheelyProgressBar }

  init {
    // Must run before the view properties below, whose findViewById calls need the inflated
    // layout.
    inflateLayout(this, R.layout.view_toolbar_v2)
  }

  private val titleView: TextView = findViewById(R.id.toolbar_title)
  private val navigationView: ImageView = findViewById(R.id.toolbar_navigation)
  private val searchStub: ViewStub = findViewById(R.id.toolbar_search_stub)
  var trailingContainer: ViewGroup = findViewById(R.id.toolbar_trailing_container)

  init {
    val array = context.obtainStyledAttributes(
      attrs,
      TOOLBAR_STYLEABLE,
      R.attr.wheelyToolbarV2Style,
      0
    )
    try {
      titleView.text = array.getText(4)
      navigationView.setImageDrawable(array.getDrawable(2))
      // Only present attributes go through the setters, so an absent one leaves its stub
      // uninflated.
      array.getText(1)?.let { actionText = it }
      array.getDrawable(0)?.let { actionIcon = it }

      // Without the attribute the progress stub stays uninflated; a false value still inflates it,
      // only to hide it.
      if (array.hasValue(3)) {
        val showProgress = array.getBoolean(3, false)
        setProgressVisibility(showProgress)
      }
    } finally {
      array.recycle()
    }
  }

  private val actionTextView: TextView get() = actionTextRef.value
  private val actionIconView: ImageView get() = actionIconRef.value
  val toolbarSearch: WheelyToolbarSearch get() = toolbarSearchLazy.value

  fun setProgressVisibility(visible: Boolean) {
    // Any call inflates the progress stub, even one that hides it.
    lazyProgressBar.value.visibility = visible.toVisibility()
  }

  /**
   * Reading or writing inflates the icon stub; the icon view is shown only for a non-null
   * drawable.
   */
  var actionIcon: Drawable?
    get() = actionIconView.drawable
    set(icon) {
      actionIconView.setImageDrawable(icon)
      actionIconView.visibility = (icon != null).toVisibility()
    }

  /**
   * Null or empty text hides the view, and reading the property inflates the stub.
   */
  var actionText: CharSequence?
    get() = actionTextView.text
    set(value) {
      actionTextView.text = value
      actionTextView.visibility = (value?.isNotEmpty() == true).toVisibility()
    }

  var title: CharSequence?
    get() = titleView.text
    set(value) {
      titleView.text = value
    }

  var navigationIcon: Drawable?
    get() = navigationView.drawable
    set(value) {
      navigationView.setImageDrawable(value)
    }

  fun setActionVisibility(visible: Boolean) {
    setActionTextVisibility(visible)
    setActionIconVisibility(visible)
  }

  private fun setActionIconVisibility(visible: Boolean) {
    // With visible true but no icon, the current visibility is left as it is.
    if (!lazyActionIcon.isInitialized()) return
    when {
      visible && actionIcon != null -> actionIconView.visibility = View.VISIBLE
      !visible -> actionIconView.visibility = View.GONE
    }
  }

  private fun setActionTextVisibility(visible: Boolean) {
    if (!lazyActionText.isInitialized()) return
    when {
      // Mirrors the icon rule: visible with null or empty text changes nothing.
      visible && !actionText.isNullOrEmpty() -> actionTextView.visibility = View.VISIBLE
      !visible -> actionTextView.visibility = View.GONE
    }
  }

  /**
   * An action view inflated after this call gets no listener, so set the action text or icon
   * first.
   */
  fun setOnActionClick(action: () -> Unit) {
    val onClickListener = View.OnClickListener { action() }
    if (lazyActionText.isInitialized()) actionTextView.setOnClickListener(onClickListener)
    if (lazyActionIcon.isInitialized()) actionIconView.setOnClickListener(onClickListener)
  }

  fun setOnNavigationIconClick(action: () -> Unit) {
    navigationView.setOnClickListener(View.OnClickListener { action() })
  }
}
