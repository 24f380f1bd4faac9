/*
 * Gathers unrelated entry points in one class: a factory that returns a new ConcurrentSkipListMap,
 * a component creator that delegates to a Firebase messaging registrar lambda, a supplier that
 * reads the current value from SharedRegistry, and a reducer for partner-change screen state. The
 * companion object holds shared instances, a brace-masking string helper, a capitalization-name
 * lookup and a two-dimensional focus search. findNextFocus walks the focus tree by state and
 * passes children to findBestCandidate, which filters them with isCandidateInDirection and ranks
 * them with isBetterCandidate (beam overlap) and getWeightedDistance. The geometry helpers compare
 * directions through FocusDirections.matches against the constants 3 to 6 and throw
 * IllegalStateException for any other value.
 */
package unnamed

import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeContentState
import com.ixratia.groundio.architecture.screens.home.profile.settings.partner.PartnerChangeStateAction
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs
import kotlin.math.max

open class FocusFinder() : InstanceFactory<Any>, ComponentCreator<Any>,
    Reducer<StoreAction, PartnerChangeContentState, ApplicationState>, ValueSupplier<Any?> {

    constructor(flags: Int, x: Float, y: Float) : this()

    constructor(input: FinderInput) : this()

    /**
     * Component creation is delegated entirely to the registrar's component lambda, with the given
     * container.
     */
    override fun create(container: ComponentSource): Any =
        FirebaseMessagingRegistrar.`_lambda$getComponents$0`(container)

    /**
     * Each call returns a new, empty concurrent sorted map.
     */
    override fun create(): Any = ConcurrentSkipListMap<Any, Any>()

    /**
     * The value is fetched through SharedRegistry on every call, and nothing is stored in this
     * object.
     */
    override fun get(): Any? = SharedRegistry.instance.current().value()

    /**
     * PartnerSuccess always starts a fresh Request with progress off, whatever the current state.
     * Progress sets progress on in both states. GoBackAction only clears an open modal on Search.
     * Every other action is handled per state: on Request, PartnerError clears progress; on Search
     * the action goes to PartnerChangeContentFeature.
     */
    override fun reduce(
        action: StoreAction,
        currentState: PartnerChangeContentState,
        appState: ApplicationState
    ): PartnerChangeContentState = when (action) {
        is PartnerChangeStateAction.PartnerSuccess ->
            PartnerChangeContentState.Request(
                false,
                action.partner,
                action.searchBy
            )

        PartnerChangeStateAction.Progress ->
            when (currentState) {
                is PartnerChangeContentState.Request -> currentState.copy(progress = true)
                is PartnerChangeContentState.Search -> currentState.copy(progress = true)
            }

        is GoBackAction -> if (currentState is PartnerChangeContentState.Search && currentState.modalState != null) {
            // Closing the modal consumes the back action, so the Search screen itself stays.
            currentState.copy(modalState = null)
        } else {
            currentState
        }

        else -> when (currentState) {
            is PartnerChangeContentState.Request -> when (action) {
                is PartnerChangeStateAction.PartnerError -> currentState.copy(progress = false)
                PartnerChangeStateAction.Progress -> currentState.copy(progress = true)
                else -> currentState
            }

            is PartnerChangeContentState.Search -> PartnerChangeContentFeature.reduce(
                action,
                currentState,
                appState
            )
        }
    }

    companion object {
        /**
         * Direction codes that every geometry helper below checks through FocusDirections.matches.
         */
        private const val FOCUS_LEFT = 3
        private const val FOCUS_RIGHT = 4
        private const val FOCUS_UP = 5
        private const val FOCUS_DOWN = 6

        /**
         * Separate shared instances, exposed as static fields for Java callers through JvmField.
         */
        @JvmField
        val searchInstance = FocusFinder()

        @JvmField
        val reducerInstance = FocusFinder()

        /**
         * Shared density built with both of its factors set to 1.
         */
        @JvmField
        val UNIT_SCALE: ScreenDensity = ScreenDensityImpl(1.0f, 1.0f)

        /**
         * Replaces the text after [prefix] up to its matching closing brace with a single "*".
         */
        @JvmStatic
        fun maskBracedSection(input: String, prefix: String): String {
            // Only the first occurrence of prefix counts; without one the input comes back
            // unchanged.
            val index = input.indexOf(prefix).takeIf { it >= 0 } ?: return input
            val start = index + prefix.length
            // Depth starts at 1, treating the prefix as having opened one brace; nested opening
            // braces raise it, so only the matching close ends the scan.
            var depth = 1
            // If no matching brace is found, end stays at the last index, so the final character
            // is kept; for "x{abc" with prefix "x{" the result is "x{*c".
            var end = max(start, input.length - 1)
            for (i in start until input.length) {
                if (input[i] == '{') {
                    depth++
                } else if (input[i] == '}' && --depth == 0) {
                    end = i
                    break
                }
            }
            // For "a{b{c}d}e" with prefix "a{", start is 2 and end is 7, giving "a{*}e".
            return input.replaceRange(start, end, "*")
        }

        @JvmField
        val factoryInstance = FocusFinder()

        /**
         * One-element attribute id array, holding the swipe-refresh spinner background colour
         * attribute.
         */
        @JvmField
        val spinnerColorAttr = intArrayOf(R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor)

        @JvmStatic
        fun capitalizationName(value: Int): String = when {
            matchesDirection(value, 0) -> "None"
            matchesDirection(value, 1) -> "Characters"
            matchesDirection(value, 2) -> "Words"
            matchesDirection(value, 3) -> "Sentences"
            else -> "Invalid"
        }

        @JvmStatic
        fun findBestCandidate(
            candidates: List<FocusableNode>,
            focusedRect: Rect2,
            direction: Int
        ): FocusableNode? {
            // Stays null if no candidate lies in the search direction.
            var closest: FocusableNode? = null

            // Initialize the best candidate to something impossible so that all candidates
            // will
            // win.
            var bestCandidateRect = when {
                // For LEFT, a focused rect [0,0,10,10] becomes [11,0,21,10], which is not to the
                // left of the source, so the first in-direction candidate replaces it.
                FocusDirections.matches(direction, FOCUS_LEFT) -> focusedRect.translate(
                    focusedRect.width + 1f,
                    0f
                )

                FocusDirections.matches(direction, FOCUS_RIGHT) -> focusedRect.translate(
                    -(focusedRect.width + 1f),
                    0f
                )

                FocusDirections.matches(direction, FOCUS_UP) ->
                    focusedRect.translate(0f, focusedRect.height + 1f)

                FocusDirections.matches(direction, FOCUS_DOWN) ->
                    focusedRect.translate(0f, -(focusedRect.height + 1f))

                else -> throw IllegalStateException(
                    "This function should only be used for 2-D focus search"
                )
            }

            // A candidate replaces the best when it lies in direction and the best does not, or it
            // beats the best by beam rules, or neither beats the other and its weighted distance
            // is strictly smaller; ties keep the earlier candidate.
            candidates.forEach { candidate ->
                val candidateRect = candidate.focusRect()

                // Skip candidates outside the search direction or not beating the current best
                if (!isCandidateInDirection(candidateRect, direction, focusedRect) ||
                    (isCandidateInDirection(
                        bestCandidateRect,
                        direction,
                        focusedRect
                    ) &&
                            !isBetterCandidate(
                                focusedRect,
                                candidateRect,
                                bestCandidateRect,
                                direction
                            )
                            &&
                            (isBetterCandidate(
                                focusedRect,
                                bestCandidateRect,
                                candidateRect,
                                direction
                            )
                                    ||
                                    getWeightedDistance(
                                        direction,
                                        focusedRect,
                                        candidateRect
                                    ) >= getWeightedDistance(
                                direction,
                                focusedRect,
                                bestCandidateRect
                            )))
                ) {
                    return@forEach
                }

                closest = candidate
                bestCandidateRect = candidateRect
            }

            return closest
        }

        /**
         * Searches [node] and its children for the next node to focus in [direction].
         */
        @JvmStatic
        fun findNextFocus(node: FocusableNode, direction: Int): FocusableNode? {
            // States are matched by their ordinal.
            when (node.focusState().ordinal) {
                // Ordinals 1 and 4 require a focused child, otherwise IllegalStateException. A
                // child in state ActiveParent is searched first, and only when that yields null
                // are this node's own children ranked from the focused node's rect.
                1, 4 -> {
                    val focusedChild = node.focusedChild()
                        ?: throw IllegalStateException("ActiveParent must have a focusedChild")

                    if (focusedChild.focusState() == FocusStatus.ActiveParent) {
                        // The recursion descends one level per nested active parent, so the
                        // deepest match is preferred.
                        findNextFocus(focusedChild, direction)?.let { return it }
                    }

                    val focusedRect = FocusTraversal.findFocusedNode(node)?.focusRect()
                        ?: throw IllegalStateException("ActiveParent must have a focusedChild")

                    return findBestCandidate(node.focusableChildren(true), focusedRect, direction)
                }

                // Ordinal 3 yields no target, and ordinal 5 returns the node itself.
                3 -> return null
                5 -> return node
                // With no focused child, the search starts from a zero-size rect at a corner of
                // this node: top-left for RIGHT and DOWN, bottom-right for LEFT and UP.
                0, 2 -> {
                    val focusSearchChildren: List<FocusableNode> =
                        node.focusableChildren(true)
                    // With at most one child there is nothing to compare.
                    if (focusSearchChildren.size <= 1) {
                        // This returns before the direction is checked, so any direction value is
                        // accepted here.
                        return focusSearchChildren.firstOrNull()
                    }
                    val focusedRect: Rect2
                    if (FocusDirections.matches(direction, FOCUS_RIGHT) ||
                        FocusDirections.matches(direction, FOCUS_DOWN)
                    ) {
                        val rect = node.focusRect()
                        // For example, a node at left 10, top 20, right 110, bottom 70 gives a
                        // point rect at (10, 20).
                        focusedRect = Rect2(rect.left, rect.top, rect.left, rect.top)
                    } else if (FocusDirections.matches(direction, FOCUS_LEFT) ||
                        FocusDirections.matches(direction, FOCUS_UP)
                    ) {
                        val rect = node.focusRect()
                        focusedRect = Rect2(rect.right, rect.bottom, rect.right, rect.bottom)
                    } else {
                        throw IllegalStateException(
                            "This function should only be used for 2-D focus search"
                        )
                    }
                    return findBestCandidate(focusSearchChildren, focusedRect, direction)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Plain equality, unlike FocusDirections.matches; in this file only capitalizationName
         * calls it.
         */
        @JvmStatic
        fun matchesDirection(direction: Int, flag: Int) = direction == flag

        /**
         * Whether [rect1] is a better focus target than [rect2] when searching from [source]
         * in [direction].
         */
        @JvmStatic
        fun isBetterCandidate(
            source: Rect2,
            rect1: Rect2,
            rect2: Rect2,
            direction: Int
        ): Boolean {
            // rect1 can only win if its beam overlaps the source and rect2's beam does not.
            if (isOverlappingInDirection(rect2, direction, source) ||
                !isOverlappingInDirection(rect1, direction, source)
            ) {
                return false
            }

            // True when rect2 lies entirely past the source edge in the direction of travel.
            val rect2InDirection = when {
                FocusDirections.matches(direction, FOCUS_LEFT) -> source.left >= rect2.right
                FocusDirections.matches(direction, FOCUS_RIGHT) -> source.right <= rect2.left
                FocusDirections.matches(direction, FOCUS_UP) -> source.top >= rect2.bottom
                FocusDirections.matches(direction, FOCUS_DOWN) -> source.bottom <= rect2.top
                else -> throw IllegalStateException(
                    "This function should only be used for 2-D focus search"
                )
            }

            // rect1 lies in the beam; it wins unless rect2 is ahead on a vertical search
            if (!rect2InDirection ||
                FocusDirections.matches(direction, FOCUS_LEFT) ||
                FocusDirections.matches(direction, FOCUS_RIGHT)
            ) {
                return true
            }

            // Reached only for vertical searches with rect2 fully ahead. rect1 wins if its near
            // gap is smaller than rect2's far gap: for UP with source top 100, rect1 bottom 80
            // gives 20 and rect2 top 50 gives 50, so rect1 wins.
            val nearEdgeDistance = max(
                0f,
                when {
                    FocusDirections.matches(direction, FOCUS_LEFT) -> source.left - rect1.right
                    FocusDirections.matches(direction, FOCUS_RIGHT) -> rect1.left - source.right
                    FocusDirections.matches(direction, FOCUS_UP) -> source.top - rect1.bottom
                    FocusDirections.matches(direction, FOCUS_DOWN) -> rect1.top - source.bottom
                    else -> throw IllegalStateException(
                        "This function should only be used for 2-D focus search"
                    )
                }
            )
            // The far distance is clamped to at least 1, while the near distance is clamped to at
            // least 0.
            val farEdgeDistance = max(
                1f,
                when {
                    FocusDirections.matches(direction, FOCUS_LEFT) -> source.left - rect2.left
                    FocusDirections.matches(direction, FOCUS_RIGHT) -> rect2.right - source.right
                    FocusDirections.matches(direction, FOCUS_UP) -> source.top - rect2.top
                    FocusDirections.matches(direction, FOCUS_DOWN) -> rect2.bottom - source.bottom
                    else -> throw IllegalStateException(
                        "This function should only be used for 2-D focus search"
                    )
                }
            )
            return nearEdgeDistance < farEdgeDistance
        }

        /**
         * Distance used to rank candidates: the minor axis distance squared plus 13 times
         * the major axis distance squared.
         */
        @JvmStatic
        fun getWeightedDistance(direction: Int, source: Rect2, dest: Rect2): Long {
            // Pick the closest edge of the destination rect relative to the source's
            // nearest
            // edge in the direction of travel, and calc the distance between the
            // centers
            // in the minor axis.
            val majorAxisDistance: Long
            val minorAxisDistance: Long
            var sourceEdge: Float
            var destEdge: Float
            when {
                FocusDirections.matches(direction, FOCUS_LEFT) -> {
                    sourceEdge = source.left
                    destEdge = dest.right
                    // Overlapping rects give a negative gap, which is clamped to 0; toLong then
                    // drops the fraction.
                    majorAxisDistance = abs((sourceEdge - destEdge).coerceAtLeast(0f)).toLong()
                    sourceEdge = source.top + source.height / 2f
                    destEdge = dest.top + dest.height / 2f
                    minorAxisDistance = abs(sourceEdge - destEdge).toLong()
                }

                FocusDirections.matches(direction, FOCUS_RIGHT) -> {
                    sourceEdge = source.right
                    destEdge = dest.left
                    majorAxisDistance = abs((destEdge - sourceEdge).coerceAtLeast(0f)).toLong()
                    sourceEdge = source.top + source.height / 2f
                    destEdge = dest.top + dest.height / 2f
                    minorAxisDistance = abs(sourceEdge - destEdge).toLong()
                }

                FocusDirections.matches(direction, FOCUS_UP) -> {
                    sourceEdge = source.top
                    destEdge = dest.bottom
                    majorAxisDistance = abs((sourceEdge - destEdge).coerceAtLeast(0f)).toLong()
                    sourceEdge = source.left + source.width / 2f
                    destEdge = dest.left + dest.width / 2f
                    minorAxisDistance = abs(sourceEdge - destEdge).toLong()
                }

                FocusDirections.matches(direction, FOCUS_DOWN) -> {
                    sourceEdge = source.bottom
                    destEdge = dest.top
                    majorAxisDistance = abs((destEdge - sourceEdge).coerceAtLeast(0f)).toLong()
                    sourceEdge = source.left + source.width / 2f
                    destEdge = dest.left + dest.width / 2f
                    minorAxisDistance = abs(sourceEdge - destEdge).toLong()
                }

                else -> throw IllegalStateException(
                    "This function should only be used for 2-D focus search"
                )
            }
            // For RIGHT with source right 100 and dest left 130, major is 30; centres at 50 and 60
            // give minor 10, so the result is 100 + 13 * 900 = 11800, and the major axis
            // dominates.
            return minorAxisDistance * minorAxisDistance + 13 * majorAxisDistance * majorAxisDistance
        }

        /**
         * Is [rect] a candidate for the next focus given the direction? This checks
         * whether the rect is at least partially to the direction (e.g left) from
         * source.
         *
         * @param rect      The candidate rect.
         * @param direction The direction.
         * @param source    The source rect.
         * @return Whether the rect lies in the direction from the source.
         */
        @JvmStatic
        fun isCandidateInDirection(
            rect: Rect2,
            direction: Int,
            source: Rect2
        ): Boolean {
            // For LEFT with source spanning 50 to 100, a rect spanning 0 to 60 qualifies (100 > 60
            // and 50 > 0), but a rect spanning 60 to 120 does not, because its right edge is past
            // the source's.
            return when {
                FocusDirections.matches(
                    direction,
                    FOCUS_LEFT
                ) -> (source.right > rect.right || source.left >= rect.right) &&
                        source.left > rect.left

                FocusDirections.matches(
                    direction,
                    FOCUS_RIGHT
                ) -> (source.left < rect.left || source.right <= rect.left) &&
                        source.right < rect.right

                FocusDirections.matches(direction, FOCUS_UP) ->
                    (source.bottom > rect.bottom || source.top >= rect.bottom) &&
                            source.top > rect.top

                FocusDirections.matches(direction, FOCUS_DOWN) ->
                    (source.top < rect.top || source.bottom <= rect.top) &&
                            source.bottom < rect.bottom

                else -> throw IllegalStateException(
                    "This function should only be used for 2-D focus search"
                )
            }
        }

        /**
         * Do the "beams" w.r.t the given direction's axis of rect1 and rect2 overlap?
         *
         * @param direction one of FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT,
         * @param rect1     The first rectangle
         * @param rect2     The second rectangle
         * @return whether the beams overlap
         */
        @JvmStatic
        fun isOverlappingInDirection(
            rect1: Rect2,
            direction: Int,
            rect2: Rect2
        ): Boolean {
            // Beam: an infinite rectangle in the direction of travel
            return when {
                // Horizontal searches compare vertical extents and vertical searches compare
                // horizontal ones. The comparisons are strict, so a rect whose top is 10 does not
                // overlap one whose bottom is 10.
                FocusDirections.matches(direction, FOCUS_LEFT) ||
                        FocusDirections.matches(direction, FOCUS_RIGHT) -> rect1.bottom > rect2.top &&
                        rect1.top < rect2.bottom

                FocusDirections.matches(direction, FOCUS_UP) ||
                        FocusDirections.matches(direction, FOCUS_DOWN) -> rect1.right > rect2.left &&
                        rect1.left < rect2.right

                else -> throw IllegalStateException(
                    "This function should only be used for 2-D focus search"
                )
            }
        }
    }
}
