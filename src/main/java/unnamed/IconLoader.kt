/*
 * Maps an Int holder to a stream of IconState, with two shared implementations.
 */
package unnamed

interface IconLoader {

    fun load(drawable: ValueHolder<Int>): ValueStream<IconState>

    companion object {

        val ALTERNATE: IconLoader = AlternateIconLoader()

        val DEFAULT: IconLoader = DefaultIconLoader()

    }

}
