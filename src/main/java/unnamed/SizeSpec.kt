/*
 * Closed set of size forms: unspecified (a singleton), Long, Float, or a Float paired with a Long.
 * Because the set is sealed, when expressions over it can be exhaustive.
 */
package unnamed

internal sealed class SizeSpec {
    object UnspecifiedSize : SizeSpec()
    class LongSize(val value: Long) : SizeSpec()
    class FloatSize(val value: Float) : SizeSpec()
    class FloatLongSize(val value: Float, val longValue: Long) : SizeSpec()
}
