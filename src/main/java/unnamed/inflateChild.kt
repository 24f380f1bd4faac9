package unnamed

import android.view.View
import android.view.ViewStub

/**
 * Inflates the layout in place of the stub and returns its view.
 */
fun inflateChild(stub: ViewStub, layoutRes: Int): View = stub.inflateLayout(layoutRes)
