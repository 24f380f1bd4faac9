/*
 * Search bar for a toolbar that inflates its own layout, then exposes the input field, its hint
 * and click hooks for the back and clear buttons, and hides the soft keyboard when it leaves the
 * window.
 */
package com.ixratia.uilib.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ixratia.coreandroid.ui.ReduxEditText
import com.ixratia.groundio.R
import unnamed.hideKeyboard
import unnamed.inflateLayout
import unnamed.onClick
import unnamed.toVisibility

class WheelyToolbarSearch : LinearLayout {

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.attr.wheelyToolbarSearchStyle)

  /**
   * Must stay above the view properties below, because Kotlin runs initializers in order and
   * findViewById needs the inflated children.
   */
  init {
    inflateLayout(this, R.layout.view_toolbar_search)
  }

  private val backButton: View = findViewById(R.id.toolbar_search_back)
  private val clearButton: View = findViewById(R.id.toolbar_search_clear)
  val input: ReduxEditText = findViewById(R.id.toolbar_search_input)

  var hint: CharSequence?
    get() = input.hint
    set(value) {
      // Passes straight through to the input field, so reads and writes stay in step with it.
      input.hint = value
    }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    input.hideKeyboard()
  }

  fun setBackAction(onClick: () -> Unit) {
    backButton.onClick { onClick.invoke() }
  }

  fun setClearVisibility(visible: Boolean) {
    clearButton.visibility = visible.toVisibility()
  }

  fun setClearAction(onClick: () -> Unit) {
    clearButton.onClick { onClick.invoke() }
  }
}
