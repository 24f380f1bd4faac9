/*
 * Holds one shared default encoder built from four EmptyMap arguments.
 */
package unnamed

object Defaults2 {
	@JvmField
	val DEFAULT: AbstractStructuredEncoder = DefaultStructuredEncoder(EmptyMap, EmptyMap, EmptyMap, EmptyMap)
}
