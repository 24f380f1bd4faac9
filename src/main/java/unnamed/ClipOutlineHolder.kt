/*
 * update and the size setter only record changes to shape, clipping, layout direction, density and
 * size in one dirty flag. draw and getOutline first call updateOutline, which rebuilds the
 * platform Outline and the draw clip state (topLeft, shapeSize, cornerRadius, clipPath) from the
 * shape's ShapeOutline, and only when dirty. draw then clips with clipPath, with a cached uniform
 * round-rect path or with a plain rectangle. isInside hit-tests points against the last
 * ShapeOutline built. Set size and call update before draw or getOutline so they see the new
 * values.
 */
package unnamed

import android.graphics.Outline
import android.os.Build

/**
 * Keeps the platform [Outline] of a shape up to date and uses it to clip and hit-test.
 */
internal class ClipOutlineHolder(var density: Density) {
    /**
     * Cleared when setClipPath rejects a concave path on API 28 or lower, which makes getOutline
     * return null; set back to true whenever a rebuild reaches a clipped, non-empty size.
     */
    private var outlineValid = true
    private val outline: Outline = Outline().apply { alpha = 1f }
    /**
     * Packed width and height. The setter marks dirty only for a different value, so assigning the
     * same size again never forces a rebuild.
     */
    var size: Long = PackedSize.Zero
        set(value) {
            if (field != value) {
                field = value
                dirty = true
            }
        }
    private var shape: ClipShape = DefaultShapes.Rectangle
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    /**
     * True when clip was requested or elevation is positive; it gates both getOutline and
     * isInside.
     */
    private var clipEnabled = false
    /**
     * Starts false, so nothing is rebuilt until update or the size setter changes something.
     */
    private var dirty = false
    /**
     * True when the Outline cannot clip this shape, either because a concave path was rejected or
     * because canClip returned false.
     */
    private var clipUnavailable = false

    // Temp variables used by updateOutline
    private var outlineShape: ShapeOutline? = null
    /**
     * Origin and size of the bounds that draw clips to; shapeSize starts as the size at
     * construction.
     */
    private var topLeft = PackedOffset.Zero
    private var shapeSize = size

    // Round rect configuration
    private var cornerRadius = 0f
    private var clipPath: PathOps? = null // path used for clipping in draw
    private var reusablePath: PathOps? = null // reused for non-uniform round rects
    /**
     * A round rect and the path built from it. They survive rebuilds and are reused while bounds
     * and radius still match.
     */
    private var cachedRoundRect: RoundedRect? = null
    private var cachedPath: PathOps? = null

    /**
     * Marks the outline dirty when shape, clip, layout direction or density change. Returns true
     * only for a shape change. Alpha is applied at once without marking dirty; setting [size]
     * marks it dirty itself.
     */
    fun update(
        shape: ClipShape,
        alpha: Float,
        clip: Boolean,
        elevation: Float,
        layoutDirection: LayoutDirection,
        density: Density
    ): Boolean {
        this.outline.alpha = alpha
        val shapeChanged = this.shape != shape
        if (shapeChanged) {
            this.shape = shape
            dirty = true
        }

        // A positive elevation turns clipping on. For example, clip false with elevation 4 gives
        // finalClip true, so an elevated shape still gets an outline.
        val finalClip = clip || elevation > 0.0f
        if (this.clipEnabled != finalClip) {
            this.clipEnabled = finalClip
            dirty = true
        }

        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
            dirty = true
        }
        if (this.density != density) {
            this.density = density
            dirty = true
        }
        return shapeChanged
    }

    /**
     * Clips the provided canvas to the outline.
     */
    fun draw(canvas: Canvas2) {
        // Make sure the outline is up to date
        updateOutline()

        // A path set by setClipPath takes priority; otherwise draw clips to the bounds in topLeft
        // and shapeSize.
        clipPath?.let { clipPath ->
            canvas.clipPath(clipPath)
        } ?: run {
            // A uniform round rect is clipped to a cached path, rebuilt only when bounds or radius
            // differ from the cache.
            if (cornerRadius > 0f) {
                val roundRect = cachedRoundRect
                val path = cachedPath
                // A cache hit needs the same bounds and radius. After a resize from 100x50 to
                // 120x50 the right edge differs, so the path is rebuilt.
                if (
                    path != null &&
                    roundRect != null &&
                    MapUtils2.isUniformRadius(roundRect) &&
                    roundRect.left == PackedOffset.x(topLeft) &&
                    roundRect.top == PackedOffset.y(topLeft) &&
                    roundRect.right == PackedOffset.x(topLeft) + PackedSize.width(shapeSize) &&
                    roundRect.bottom == PackedOffset.y(topLeft) + PackedSize.height(shapeSize) &&
                    PackedCornerRadius.x(roundRect.topLeftRadius) == cornerRadius
                ) {
                    canvas.clipPath(path)
                } else {
                    val newRoundRect =
                        MapUtils2.createRoundRect(
                            PackedOffset.x(topLeft),
                            PackedOffset.y(topLeft),
                            PackedOffset.x(topLeft) + PackedSize.width(shapeSize),
                            PackedOffset.y(topLeft) + PackedSize.height(shapeSize),
                            ColorPacker.cornerRadius(cornerRadius)
                        )
                    // Reuses the cached path object after reset and creates one only on first use.
                    val newPath = cachedPath?.apply { reset() } ?: ErrorMapper.createPath()
                    newPath.addRoundRect(newRoundRect)
                    cachedRoundRect = newRoundRect
                    cachedPath = newPath
                    canvas.clipPath(newPath)
                }
            } else {
                // Rectangles, a zero radius and a rebuild with clipping off all end here; with
                // clipping off, updateOutline leaves the full size at offset zero, so draw still
                // clips to those bounds.
                canvas.clipRect(
                    PackedOffset.x(topLeft),
                    PackedOffset.y(topLeft),
                    PackedOffset.x(topLeft) + PackedSize.width(shapeSize),
                    PackedOffset.y(topLeft) + PackedSize.height(shapeSize),
                    ClipOp.Intersect
                )
            }
        }
    }

    /**
     * Updates the outline according to the current values for [size] and [shape].
     */
    private fun updateOutline() {
        // Nothing is recomputed unless update or the size setter marked a change.
        if (dirty) {
            // All derived state is reset first, so a switch from a Generic to a Rectangle outline
            // leaves no stale clipPath or radius behind.
            topLeft = PackedOffset.Zero
            shapeSize = size
            cornerRadius = 0f
            clipPath = null
            dirty = false
            clipUnavailable = false
            // With clipping off, or with a width or height at or below zero such as 0x40, the
            // outline is emptied and no ShapeOutline is created.
            if (!clipEnabled || PackedSize.width(size) <= 0f || PackedSize.height(size) <= 0f) {
                outline.setEmpty()
                return
            } else {
                outlineValid = true
                // The result depends on size, layout direction and density, which is why a change
                // to any of them marks dirty.
                val localOutlineShape = shape.createOutline(size, layoutDirection, density)
                outlineShape = localOutlineShape

                // The platform outline gets the edges rounded to ints, while topLeft and shapeSize
                // keep the float values for draw.
                if (localOutlineShape is ShapeOutline.Rectangle) {
                    with(localOutlineShape.rect) {
                        topLeft = OffsetFactory.create(left, top)
                        shapeSize = ColorPacker.size(width(), height())
                        outline.setRect(
                            RoundingUtils.roundToInt(left),
                            RoundingUtils.roundToInt(top),
                            RoundingUtils.roundToInt(right),
                            RoundingUtils.roundToInt(bottom)
                        )
                    }
                } else if (localOutlineShape is ShapeOutline.Rounded) {
                    val roundRect = localOutlineShape.roundRect
                    // Only the top-left horizontal radius is read; it stands for all corners only
                    // in the uniform case.
                    val radius = PackedCornerRadius.x(roundRect.topLeftRadius)
                    topLeft = OffsetFactory.create(roundRect.left, roundRect.top)
                    shapeSize = ColorPacker.size(roundRect.width(), roundRect.height())
                    // Uniform corners go to setRoundRect, and a radius above zero stored in
                    // cornerRadius sends draw to its cached round-rect branch.
                    if (MapUtils2.isUniformRadius(roundRect)) {
                        outline.setRoundRect(
                            RoundingUtils.roundToInt(roundRect.left),
                            RoundingUtils.roundToInt(roundRect.top),
                            RoundingUtils.roundToInt(roundRect.right),
                            RoundingUtils.roundToInt(roundRect.bottom),
                            radius
                        )
                        cornerRadius = radius
                    } else {
                        // Non-uniform corners are drawn into a path kept across rebuilds and
                        // passed to setClipPath.
                        val path = reusablePath ?: ErrorMapper.createPath().also { reusablePath = it }
                        path.reset()
                        path.addRoundRect(roundRect)
                        setClipPath(path)
                    }
                } else if (localOutlineShape is ShapeOutline.Generic) {
                    // Generic shapes pass their own path to setClipPath.
                    setClipPath(localOutlineShape.path)
                }
            }
        }
    }

    /**
     * Retrieves the platform [Outline], or null when it is not used.
     */
    fun getOutline(): Outline? {
        // Make sure the outline is up to date
        updateOutline()

        // Returns null when clipping is off or a concave path was rejected. For example, update
        // with clip false and elevation 0 makes this return null.
        return if (clipEnabled && outlineValid) outline else null
    }

    private fun setClipPath(path: PathOps?) {
        // On API levels <=28 Outline only accepts convex paths; other paths are
        // clipped with the path itself in the `draw` method above.
        if (Build.VERSION.SDK_INT <= 28 && !path!!.isConvex) {
            outlineValid = false
            outline.setEmpty()
            clipUnavailable = true
        } else {
            // An accepted path must be a PlatformPath so its android.graphics.Path can go to
            // setConvexPath; any other PathOps throws.
            if (path !is PlatformPath) throw UnsupportedOperationException(
                "Unable to obtain android.graphics.Path"
            )
            outline.setConvexPath(path.androidPath)

            // canClip reports whether the platform can clip to this outline.
            clipUnavailable = !outline.canClip()
        }
        // The path is stored in both branches, so draw clips with it even when the Outline
        // rejected it.
        clipPath = path
    }

    /**
     * Returns whether the given [offset] is contained within the current outline.
     */
    fun isInside(offset: Long): Boolean {
        // If not clipped, then we can early exit with `true`
        if (!clipEnabled) return true

        // Before any ShapeOutline has been built, every point counts as inside.
        val localOutlineShape = outlineShape ?: return true
        val x = PackedOffset.x(offset)
        val y = PackedOffset.y(offset)
        return when (localOutlineShape) {
            is ShapeOutline.Rectangle -> {
                val rect = localOutlineShape.rect
                // Bounds are half-open. For a rect from 0 to 100, x 0 is inside and x 100 is
                // outside.
                rect.left <= x && x < rect.right && rect.top <= y && y < rect.bottom
            }
            is ShapeOutline.Rounded -> {
                // First, check if the point is outside the rounded rect, and early exit with
                // false if so
                val roundRect = localOutlineShape.roundRect
                if (x >= roundRect.left && x < roundRect.right &&
                    y >= roundRect.top && y < roundRect.bottom
                ) {
                    var canHackWorkAround = true
                    val topLeft = roundRect.topLeftRadius
                    val topRight = roundRect.topRightRadius
                    val bottomRight = roundRect.bottomRightRadius
                    val bottomLeft = roundRect.bottomLeftRadius
                    val radTl = PackedCornerRadius.x(topLeft)
                    val radTr = PackedCornerRadius.x(topRight)
                    val radBr = PackedCornerRadius.x(bottomRight)
                    val radBl = PackedCornerRadius.x(bottomLeft)
                    // For example, a width of 100 with a top-left radius of 60 and a top-right
                    // radius of 50 sums to 110, so the path fallback is used.
                    if (radTl + radTr > roundRect.width() || radBl + radBr > roundRect.width()) {
                        canHackWorkAround = false
                    }
                    if (PackedCornerRadius.y(topLeft) + PackedCornerRadius.y(bottomLeft) > roundRect.height() ||
                        PackedCornerRadius.y(topRight) + PackedCornerRadius.y(bottomRight) > roundRect.height()
                    ) {
                        canHackWorkAround = false
                    }

                    // Radii fit within width and height, so each corner can be checked on its own
                    if (canHackWorkAround) {
                        val tlh = PackedCornerRadius.x(topLeft)
                        val tlv = PackedCornerRadius.y(topLeft)
                        val trh = PackedCornerRadius.x(topRight)
                        val trv = PackedCornerRadius.y(topRight)

                        val brh = PackedCornerRadius.x(bottomRight)
                        val brv = PackedCornerRadius.y(bottomRight)

                        val blh = PackedCornerRadius.x(bottomLeft)
                        val blv = PackedCornerRadius.y(bottomLeft)

                        val left = roundRect.left
                        val top = roundRect.top
                        val right = roundRect.right
                        val bottom = roundRect.bottom
                        // Inner end points of the four corner arcs
                        val tlX = left + tlh
                        val tlY = top + tlv
                        val trX = right - trh
                        val trY = top + trv
                        val brX = right - brh
                        val brY = bottom - brv
                        val blX = left + blh
                        val blY = bottom - blv

                        // The first matching corner wins. A point goes to a corner's arc test only
                        // when it lies beyond that arc's inner end point on both axes; otherwise
                        // it is inside. With a top-left radius of 10 at the origin, (2,3) goes to
                        // isInCorner and (15,3) returns true.
                        return when {
                            x < tlX && y < tlY -> ErrorMapper.isInCorner(
                                x,
                                y,
                                roundRect.topLeftRadius,
                                tlX,
                                tlY
                            )
                            x < blX && y > blY -> ErrorMapper.isInCorner(
                                x,
                                y,
                                roundRect.bottomLeftRadius,
                                blX,
                                blY
                            )
                            x > trX && y < trY -> ErrorMapper.isInCorner(
                                x,
                                y,
                                roundRect.topRightRadius,
                                trX,
                                trY
                            )
                            x > brX && y > brY -> ErrorMapper.isInCorner(
                                x,
                                y,
                                roundRect.bottomRightRadius,
                                brX,
                                brY
                            )
                            else -> true
                        }
                    } else {
                        // When radii overlap, a temporary round-rect path is built on each call
                        // and the point is tested against it.
                        val path = ErrorMapper.createPath().apply {
                            addRoundRect(roundRect)
                        } as PlatformPath
                        return ErrorMapper.isInPath(
                            operationPath = path,
                            tx = x,
                            ty = y,
                            internalPathContainsCheck = null,
                            exact = null
                        )
                    }
                } else {
                    // Outside of the round rect
                    return false
                }
            }
            is ShapeOutline.Generic -> ErrorMapper.isInPath(
                operationPath = localOutlineShape.path,
                tx = x,
                ty = y,
                internalPathContainsCheck = null,
                exact = null
            )
        }
    }
}
