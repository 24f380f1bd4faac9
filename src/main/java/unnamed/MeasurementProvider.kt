/*
 * Per Composer and index, yields a Long offset and a SpecResult.
 */
package unnamed

interface MeasurementProvider {
  fun computeOffset(composer: Composer, i: Int): Long

  fun resolveSpec(composer: Composer, i: Int): SpecResult
}
