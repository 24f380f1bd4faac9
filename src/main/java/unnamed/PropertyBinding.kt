/*
 * Base for objects that get and set one value on a DataHolder passed to them; holder is a public
 * field that starts as null.
 */
package unnamed

import unnamed.VersioningLruCache.DataHolder

internal abstract class PropertyBinding {
    @JvmField
    var holder: DataHolder<*>? = null

    abstract fun setValue(target: DataHolder<*>, value: Any?)

    abstract fun getValue(target: DataHolder<*>): Any?
}
