/*
 * Throwable that records a bitmap's width and height, the scale and the scaled width and height.
 * It reports those numbers as its message and returns the wrapped failure as its cause.
 */
package com.ixratia.groundio.util

import androidx.annotation.Keep

@Keep
class FailedToGetIconForColorWithScale(
    private val bitmapWidth: Int,
    private val bitmapHeight: Int,
    private val scale: Float,
    private val scaledBitmapWidth: Int,
    private val scaledBitmapHeight: Int,
    private val originalException: Throwable
) : Throwable() {

    override val cause: Throwable
        get() = originalException

    override val message: String
        get() = "data - bitmapWidth=$bitmapWidth, bitmapHeight=$bitmapHeight, scale=$scale" +
            ", scaledBitmapWidth=$scaledBitmapWidth, scaledBitmapHeight=$scaledBitmapHeight"
}
