/*
 * Dimension provider that adds a fixed offset to another provider's size and clamps the result at
 * zero. Nested offsets collapse into one wrapper at construction.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetDimension implements DimensionProvider
{
    public final DimensionProvider delegate;
    public final float offset;
    
    public OffsetDimension(float offset, DimensionProvider delegate) {
        // Flatten nested offsets into one wrapper around the innermost provider
        while (delegate instanceof OffsetDimension) {
            // Example: wrapping an offset of 5 around an offset of -20 yields one wrapper with
            // offset -15 around the innermost provider.
            offset += ((OffsetDimension)delegate).offset;
            delegate = ((OffsetDimension)delegate).delegate;
        }
        this.delegate = delegate;
        this.offset = offset;
    }
    
    @Override
    public float getSize(final RectF rectF) {
        // Negative sums clamp to zero: an inner size of 10 with offset -15 gives max(0, -5) = 0.
        final float max = Math.max(0.0f, this.delegate.getSize(rectF) + this.offset);
        return max;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof OffsetDimension) {
            final OffsetDimension test = (OffsetDimension)o;
            // Because of flattening, wrappers built with different nesting compare equal when
            // their innermost provider and summed offset match.
            return this.delegate.equals(test.delegate) && this.offset == test.offset;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { this.delegate, this.offset });
    }
}
