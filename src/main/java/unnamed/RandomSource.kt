/*
 * A counter whose count is a fresh random int from the subclass's generator.
 */
package unnamed

import java.util.Random

abstract class RandomSource : Counter() {
    abstract fun random(): Random

    override fun count(): Int = random().nextInt()
}
