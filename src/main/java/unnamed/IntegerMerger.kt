/*
 * Integer combiner that hands the merge function and a null second argument to IntCombiner.
 */
package unnamed

class IntegerMerger (merger:  Function2<Int,Int, Int>) : IntCombiner(merger,null) {
}
