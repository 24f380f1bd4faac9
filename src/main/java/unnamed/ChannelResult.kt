/*
 * Bundles unrelated helpers in one class: shared sentinel symbols, weight-based measuring of a row
 * or column of children, a reader that finds a tagged block in a big-endian table directory, a
 * factory for fresh TreeSets, a provider that unwraps a lazily held shared value, and a reducer
 * for the authentication onboarding state. measureChildren gets each child's weight through
 * getParentData and getWeight, so a child without WeightData counts as weight zero. readMetadata
 * works on a duplicate of the buffer, so the caller's position and byte order stay as they were.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.AuthenticationState
import com.ixratia.groundio.architecture.screens.onboarding.authentication.country.CountrySelectionAction
import com.ixratia.groundio.architecture.screens.onboarding.authentication.identification.IdentificationAction

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.TreeSet
import kotlin.math.max
import kotlin.math.min

open class ChannelResult() : InstanceFactory<Any?>, ValueProvider<Any?>, Reducer2 {

    /**
     * Ignores the marker and delegates to the no-argument constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: ConstructorMarker?) : this()

    companion object {
        // Directory tag that the first pass of readMetadata looks for.
        private const val METADATA_TAG = 1835365473
        // A block entry matching either this tag or EMJI_TAG_LOWERCASE is the one that gets
        // parsed.
        private const val EMJI_TAG = 1164798569
        private const val EMJI_TAG_LOWERCASE = 1701669481

        // Each sentinel is created once when the class loads and is shared by everything that
        // reads these fields.
        @JvmField
        val EMPTY = NamedSymbol("EMPTY")

        @JvmField
        val OFFER_SUCCESS = NamedSymbol("OFFER_SUCCESS")

        @JvmField
        val OFFER_FAILED = NamedSymbol("OFFER_FAILED")

        @JvmField
        val POLL_FAILED = NamedSymbol("POLL_FAILED")

        @JvmField
        val ENQUEUE_FAILED = NamedSymbol("ENQUEUE_FAILED")

        @JvmField
        val ON_CLOSE_HANDLER_INVOKED = NamedSymbol("ON_CLOSE_HANDLER_INVOKED")

        // INSTANCE and SHARED are two distinct ChannelResult objects, both created at class load.
        @JvmField
        val INSTANCE = ChannelResult()

        @JvmField
        val SHARED = ChannelResult()

        @JvmStatic
        fun getParentData(wx: IndexMapper): WeightData? {
            // Safe cast: any other kind of parent data, or none, gives null, which getWeight then
            // turns into 0.
            return (wx.getParentData() as? WeightData)
        }

        @JvmStatic
        fun getDimension(n: AxisValues, dimension: Int): Int {
            // Dimension 1 picks first; any other value, including 0, picks second.
            return if (dimension == 1) n.first else n.second
        }

        /** Returns the weight stored in [wn], or zero when there is none. */
        @JvmStatic
        fun getWeight(wn: WeightData?): Float {
            return if (wn == null) 0.0f else wn.weight
        }

        /**
         * Computes the size needed by [children], sharing the available space among weighted
         * children in proportion to their weights.
         */
        @JvmStatic
        fun measureChildren(
            children: List<IndexMapper>,
            measureFn: BinaryFunction<IndexMapper, Int, Int>,
            source: BinaryFunction<IndexMapper, Int, Int>,
            size: Int,
            spacing: Int,
            mode: Int,
            exactMode: Int
        ): Int {
            var childrenMainSize = 0
            var fixedSpace = 0
            var totalWeight = 0f
            if (mode == exactMode) {
                // If the size is set, distribute the leftover space using the weights.
                var weightedMaxSize = 0
                val childrenSize = children.size
                for (i in 0 until childrenSize) {
                    val child = children[i]
                    val weight = getWeight(getParentData(child))
                    val childMainSize = measureFn.invoke(child, size)
                    // A negative weight matches neither branch, so that child adds nothing to the
                    // result.
                    when {
                        weight == 0f -> fixedSpace += childMainSize
                        weight > 0f -> {
                            totalWeight += weight
                            // Per-unit size this child needs. For example, 30 at weight 1 gives 30
                            // and 40 at weight 2 gives 20; the largest is kept so every weighted
                            // child fits.
                            val weightedSize = ActionSheetUtils.roundToInt(childMainSize / weight)
                            weightedMaxSize = max(weightedMaxSize, weightedSize)
                        }
                    }
                }
                // Scaling the largest per-unit size by the total weight covers every weighted
                // child: 30 × 3 = 90 in the example above. Fixed sizes and the gaps between
                // children are then added.
                childrenMainSize = ActionSheetUtils.roundToInt(weightedMaxSize * totalWeight) + fixedSpace
                childrenMainSize += spacing * (children.size - 1)
            } else {
                // The gaps are reserved first and capped at size, so fixed children can use at
                // most what remains.
                fixedSpace = min(spacing * (children.size - 1), size)

                // First measure the fixed size items.
                val childrenSize = children.size
                for (i in 0 until childrenSize) {
                    val child = children[i]
                    val weight = getWeight(getParentData(child))
                    if (weight == 0f) {
                        // Asks source for the child's unbounded preferred size, then caps it at
                        // the space left, so fixedSpace never grows past size.
                        val maxMainSize = source.invoke(child, Int.MAX_VALUE)
                        val childMainSize = min(maxMainSize, size - fixedSpace)
                        fixedSpace += childMainSize
                        // In this mode the result tracks the largest measureFn answer, not a sum.
                        childrenMainSize = max(childrenMainSize, measureFn.invoke(child, childMainSize))
                    } else if (weight > 0f) {
                        totalWeight += weight
                    }
                }
                // Example: size 100, three children and spacing 10 reserve 20; a fixed child
                // wanting 30 brings this to 50; two children of weight 1 then get round(50 / 2) =
                // 25 each.
                val weightUnitSpace = when {
                    totalWeight == 0f -> 0
                    // Unbounded size stays unbounded instead of being divided.
                    size == Int.MAX_VALUE -> Int.MAX_VALUE
                    else -> ActionSheetUtils.roundToInt(max(size - fixedSpace, 0) / totalWeight)
                }

                // Then measure the flexible items
                val childrenSize2 = children.size
                for (i in 0 until childrenSize2) {
                    val child = children[i]
                    val weight = getWeight(getParentData(child))
                    if (weight > 0f) {
                        // Keeps unbounded space unbounded instead of scaling it by the weight.
                        val childMainSize = if (weightUnitSpace == Int.MAX_VALUE) {
                            Int.MAX_VALUE
                        } else {
                            ActionSheetUtils.roundToInt(weightUnitSpace * weight)
                        }
                        childrenMainSize = max(childrenMainSize, measureFn.invoke(child, childMainSize))
                    }
                }
            }
            return childrenMainSize
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: ByteBuffer): MetadataList {
            var buffer = buffer
            // The duplicate shares content but has its own position and byte order.
            buffer = buffer.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            // Skips 4 leading bytes, then reads the entry count as an unsigned 16-bit value.
            buffer.position(buffer.position() + 4)
            val count = buffer.getShort().toInt() and 0xffff
            // More than 100 entries is rejected before any entry is read.
            if (count > 100) {
                throw IOException("Cannot read metadata.")
            }
            // Skips 6 more bytes to reach the first 16-byte directory record.
            buffer.position(buffer.position() + 6)
            var offset: Long = -1
            // Each record is a tag, 4 skipped bytes, an unsigned offset and 4 more skipped bytes;
            // the first record whose tag equals METADATA_TAG wins.
            for (i in 0 until count) {
                val type = buffer.getInt()
                buffer.position(buffer.position() + 4)
                val tmpOffset = buffer.getInt().toLong() and 0xffffffffL
                buffer.position(buffer.position() + 4)
                if (METADATA_TAG == type) {
                    offset = tmpOffset
                    break
                }
            }
            // If no record matched, offset stays -1 and control falls through to the exception.
            if (offset != -1L) {
                // The net effect is a move to the absolute offset.
                buffer.position(buffer.position() + (offset - buffer.position()).toInt())
                // Skips 12 bytes at the start of the block, then reads how many 12-byte entries
                // follow.
                buffer.position(buffer.position() + 12)
                val dataMapLength = buffer.getInt().toLong() and 0xffffffffL
                var i = 0
                while (i < dataMapLength) {
                    val tag = buffer.getInt()
                    val location = buffer.getInt().toLong() and 0xffffffffL
                    buffer.getInt() // Ignore length.

                    // Looks for either of the two emoji metadata tags.
                    if (EMJI_TAG == tag || EMJI_TAG_LOWERCASE == tag) {
                        // Entry locations are relative to the block start, so offset is added.
                        buffer.position((location + offset).toInt())
                        val model = MetadataList()
                        // The block contents are read little-endian, unlike the big-endian
                        // directory.
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        // The absolute getInt reads the schema length without moving the position;
                        // schemaStart is the current position plus that length.
                        val schemaLength = buffer.getInt(buffer.position())
                        val schemaStart = buffer.position() + schemaLength

                        // Parse the model.
                        model.`__init`(schemaStart, buffer)
                        return model
                    }
                    ++i
                }
            }
            // Reached when no directory record matches or no block entry matches.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun createFlexLayout(
            orientation: Int,
            arrangement: MainArrangement,
            weight: Float,
            crossAxisSize: Int,
            crossAxisAlignment: CrossAlignment
        ): LayoutPolicy {
            // Argument order changes: arrangement is passed after crossAxisSize.
            return WeightedLayoutPolicy(orientation, weight, crossAxisSize, arrangement, crossAxisAlignment)
        }

        @JvmStatic
        fun equalInts(first: Int, second: Int): Boolean {
            return first == second
        }
    }

    override fun construct(): Any? {
        // Each call returns a new, empty TreeSet.
        return TreeSet<Any>()
    }

    override fun get(): Any? {
        val config = DispatcherConfig.DEFAULT
        // Forces the lazy value and unwraps it; a value that is not a ValueWrapper throws
        // ClassCastException.
        return (SharedValues.holder.lazyValue.value as ValueWrapper).unwrap()
    }

    override fun reduce(m: StoreAction, o: Any?, ho: StoreState): Any? {
        // Unchecked casts: the caller must pass a ModalNavigator, an Authentication state and an
        // ApplicationState, or a ClassCastException is thrown.
        val action = m as ModalNavigator
        val state = o as OnboardingState.Authentication
        val applicationState = ho as ApplicationState

        // a newly selected country clears the entered phone number
        val newState = when (action) {
            is CountrySelectionAction.CountrySelected -> {
                val subState = state.subState
                state.copy(
                    "",
                    (if (action is AuthenticationFlowAction) ActionSheetUtils.REDUCER.reduce(action, subState, applicationState) else subState) as
                            AuthenticationState
                )
            }
            is IdentificationAction.PhoneNumberChanged -> {
                val subState = state.subState
                // Stores the new number, while the sub-state follows the same delegation rule as
                // above.
                state.copy(
                    action.number,
                    (if (action is AuthenticationFlowAction) ActionSheetUtils.REDUCER.reduce(action, subState, applicationState) else subState) as
                            AuthenticationState
                )
            }
            else -> {
                val subState = state.subState
                // Any other action keeps the number and changes only the sub-state.
                state.copy(subState = (if (action is AuthenticationFlowAction) ActionSheetUtils.REDUCER.reduce(action, subState, applicationState) else subState) as
                        AuthenticationState)
            }
        }

        return newState
    }
}
