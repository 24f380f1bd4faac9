/*
 * A ConstraintHelper registered as a MotionLayout transition listener whose callbacks do nothing.
 * At inflation it reads two boolean flags from styled attributes. setProgress stores the given
 * progress and, when ids are referenced, resolves them to views in the parent layout and caches
 * them in views; with no ids it walks the parent's children instead.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public class MotionHelper extends ConstraintHelper implements MotionLayout.TransitionListener {
    public boolean hasStartFlag;
    public boolean hasEndFlag;
    public float progress = 0.0f;
    public View[] views;

    protected MotionHelper() {super(null);}

    public MotionHelper(Context context) {
        super(context);
    }

    public MotionHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onTransitionCompleted(MotionLayout layout, int currentId) {

    }

    @Override
    public void init(AttributeSet set) {
        super.init(set);
        if (set != null) {
            // Indices 1 and 0 below are positions in ColorPalette.motionHelperAttrs; an attribute
            // absent from the set keeps the field's current value as its default.
            TypedArray a = getContext().obtainStyledAttributes(set, ColorPalette.motionHelperAttrs);
            final int indexCount = a.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attr = a.getIndex(i);
                if (attr == 1) {
                    hasStartFlag = a.getBoolean(attr, hasStartFlag);
                } else if (attr == 0) {
                    hasEndFlag = a.getBoolean(attr, hasEndFlag);
                }
            }
            // Recycling hands the TypedArray back to the framework, so it must not be read after
            // this.
            a.recycle();
        }
    }

    public void setProgress(float p) {
        progress = p;
        // mCount and mIds come from ConstraintHelper and hold the ids this helper references.
        if (mCount > 0) {
            // Assumes the parent is a ConstraintLayout; any other parent throws ClassCastException
            // here.
            ConstraintLayout cl = ((ConstraintLayout) getParent());
            // The array is reused when its length already matches, for example three ids and a
            // length-3 array, and is reallocated otherwise.
            if (mViews == null || mViews.length != mCount) {
                mViews = new View[mCount];
            }
            for (int i = 0; i < mCount; i++) {
                int id = mIds[i];
                // Yields null for an id with no child in the layout, so entries of views may be
                // null.
                View v = cl.getViewById(id);
                mViews[i] = v;
            }
            views = mViews;
            // the referenced views are visited but not changed
            int i;
            for (i = 0; i < mCount; i++) {
                View v = views[i];
            }
        } else {
            ViewGroup vg = (ViewGroup) this.getParent();
            int count = vg.getChildCount();
            // sibling views are visited but not changed
            int i;
            for (i = 0; i < count; i++) {
                View v = vg.getChildAt(i);
                if (v instanceof MotionHelper) {

                }
            }
        }
    }

    @Override
    public void onTransitionStarted(MotionLayout layout, int startId, int endId) {

    }

    @Override
    public void onTransitionChange(MotionLayout layout, int startId, int endId, float progress) {

    }

    @Override
    public void onTransitionTrigger(MotionLayout layout, int triggerId, boolean positive, float progress) {

    }
}
