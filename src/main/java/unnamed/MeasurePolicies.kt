/*
 * Provides eight measure functions, exposed as static fields for Java callers. Each one forwards a
 * list and two start coordinates to measureChildren, together with a fixed pair of calculators and
 * two fixed integers of 1 or 2, and returns its Int result. The A and B sets cover the same four
 * integer pairs, (1,1), (2,1), (1,2) and (2,2), but pass different calculator pairs.
 */
package unnamed

class MeasurePolicies {

    companion object {

        @JvmField
        val MEASURE_ONE_ONE_A: Function3<List<IndexMapper>, Int, Int, Int> = { list, startX, startY ->
            list.measureChildren(CALCULATE_ONE_A, CALCULATE_ONE_B, startX, startY, 1, 1)
        }

        @JvmField
        val MEASURE_TWO_ONE_A: Function3<List<IndexMapper>, Int, Int, Int> = { list, startX, startY ->
            list.measureChildren(CALCULATE_TWO_A, CALCULATE_TWO_B, startX, startY, 2, 1)
        }

        @JvmField
        val MEASURE_ONE_TWO_A: Function3<List<IndexMapper>, Int, Int, Int> = { list, startX, startY ->
            list.measureChildren(CALCULATE_ONE_TWO_A, CALCULATE_ONE_TWO_B, startX, startY, 1, 2)
        }

        @JvmField
        val MEASURE_TWO_TWO_A: Function3<List<IndexMapper>, Int, Int, Int> = { list, startX, startY ->
            list.measureChildren(CALCULATE_TWO_TWO_A, CALCULATE_TWO_TWO_B, startX, startY, 2, 2)
        }

        /**
         * Uses the same integers as MEASURE_ONE_ONE_A but passes the CALCULATE_ONE_ONE calculators
         * instead of CALCULATE_ONE_A and CALCULATE_ONE_B.
         */
        @JvmField
        val MEASURE_ONE_ONE_B: Function3<List<IndexMapper>, Int, Int, Int> = { list, startX, startY ->
            list.measureChildren(CALCULATE_ONE_ONE_A, CALCULATE_ONE_ONE_B, startX, startY, 1, 1)
        }

        @JvmField
        val MEASURE_TWO_ONE_B: Function3<List<IndexMapper>, Int, Int, Int> = { list, startX, startY ->
            list.measureChildren(CALCULATE_TWO_ONE_A, CALCULATE_TWO_ONE_B, startX, startY, 2, 1)
        }

        @JvmField
        val MEASURE_ONE_TWO_B: Function3<List<IndexMapper>, Int, Int, Int> = { list, startX, startY ->
            list.measureChildren(CALCULATE_ONE_TWO_C, CALCULATE_ONE_TWO_D, startX, startY, 1, 2)
        }

        @JvmField
        val MEASURE_TWO_TWO_B: Function3<List<IndexMapper>, Int, Int, Int> = { list, startX, startY ->
            list.measureChildren(CALCULATE_TWO_TWO_C, CALCULATE_TWO_TWO_D, startX, startY, 2, 2)
        }
    }
}
