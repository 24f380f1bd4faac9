/*
 * Lets code use AndroidX's AppCompatEditText widget under this package's name, unchanged.
 */
package unnamed

typealias AppCompatEditText = androidx.appcompat.widget.AppCompatEditText
