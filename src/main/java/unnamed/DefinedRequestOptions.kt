/*
 * Value holder for image request options, with hand-written equality, hashing and text form. The
 * Int fields scale, precision and the three cache policies hash as 0 when they are 0. Any other
 * value is hashed through NavigationModeIndex.ordinalOf. toString turns those Ints into names
 * through lookup helpers. Null object fields hash as 0.
 */
package unnamed

import android.graphics.Bitmap

class DefinedRequestOptions(
    @JvmField val lifecycle: androidx.lifecycle.Lifecycle?,
    @JvmField val sizeResolver: SizeResolver?,
    @JvmField val scale: Int,
    @JvmField val dispatcher: CoroutineDispatcherBase?,
    @JvmField val transition: Transition?,
    @JvmField val precision: Int,
    @JvmField val bitmapConfig: Bitmap.Config?,
    @JvmField val allowHardware: Boolean?,
    @JvmField val allowRgb565: Boolean?,
    @JvmField val memoryCachePolicy: Int,
    @JvmField val diskCachePolicy: Int,
    @JvmField val networkCachePolicy: Int,
) {

    override fun equals(other: Any?): Boolean {
        // Besides the identity shortcut, equality compares all twelve fields with ==, so two
        // separately built instances with equal fields are equal.
        if (this === other) return true
        return other is DefinedRequestOptions &&
            lifecycle == other.lifecycle &&
            sizeResolver == other.sizeResolver &&
            scale == other.scale &&
            dispatcher == other.dispatcher &&
            transition == other.transition &&
            precision == other.precision &&
            bitmapConfig == other.bitmapConfig &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    override fun hashCode(): Int {
        // Each field in declaration order is folded in as 31 * result plus its hash. For example,
        // with every field null or 0, each step gives 31 * 0 + 0, so the final hash is 0.
        var result = lifecycle?.hashCode() ?: 0
        result = 31 * result + (sizeResolver?.hashCode() ?: 0)
        // A 0 value is never passed to ordinalOf; it contributes 0 directly.
        result = 31 * result + (if (scale == 0) 0 else NavigationModeIndex.ordinalOf(scale))
        result = 31 * result + (dispatcher?.hashCode() ?: 0)
        result = 31 * result + (transition?.hashCode() ?: 0)
        result = 31 * result + (if (precision == 0) 0 else NavigationModeIndex.ordinalOf(precision))
        result = 31 * result + (bitmapConfig?.hashCode() ?: 0)
        result = 31 * result + (allowHardware?.hashCode() ?: 0)
        result = 31 * result + (allowRgb565?.hashCode() ?: 0)
        result = 31 * result + (if (memoryCachePolicy == 0) 0 else NavigationModeIndex.ordinalOf(memoryCachePolicy))
        result = 31 * result + (if (diskCachePolicy == 0) 0 else NavigationModeIndex.ordinalOf(diskCachePolicy))
        result = 31 * result + (if (networkCachePolicy == 0) 0 else NavigationModeIndex.ordinalOf(networkCachePolicy))
        return result
    }

    override fun toString(): String {
        // The Int fields are printed through ScaleNames, StringBuilderFinisher and
        // CachePolicyNames rather than as raw numbers.
        return "DefinedRequestOptions(lifecycle=" + lifecycle + ", sizeResolver=" + sizeResolver +
            ", scale=" + ScaleNames.nameOf(scale) + ", dispatcher=" + dispatcher + ", transition=" + transition +
            ", precision=" + StringBuilderFinisher.nameOf(precision) + ", bitmapConfig=" + bitmapConfig +
            ", allowHardware=" + allowHardware + ", allowRgb565=" + allowRgb565 +
            ", memoryCachePolicy=" + CachePolicyNames.nameOf(memoryCachePolicy) +
            ", diskCachePolicy=" + CachePolicyNames.nameOf(diskCachePolicy) +
            ", networkCachePolicy=" + CachePolicyNames.nameOf(networkCachePolicy) + ')'
    }
}
