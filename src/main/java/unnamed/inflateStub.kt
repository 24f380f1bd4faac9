/*
 * Inflates a layout through a view stub, as a plain call or an extension call on the stub.
 */
package unnamed

import android.view.View
import android.view.ViewStub

/**
 * Inflates the layout in place of the stub and returns its view.
 */
fun inflateStub(stub: ViewStub, layoutRes: Int): View = stub.inflateLayout(layoutRes)

/**
 * The extension compiles to the same JVM signature as the plain function, so it needs its own JVM
 * name.
 */
@JvmName("inflateStubOf")
fun ViewStub.inflateStub(layoutRes: Int): View = inflateLayout(layoutRes)
