/*
 * Abstract base for an entry tied to a view id and a target id, carrying an order, a tag and a map
 * of ConstraintAttribute values. Subclasses load attributes from XML, report the ids they
 * reference, apply values to SplineSets and clone themselves, with copyFrom copying the shared
 * fields.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.widget.SplineSet;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ConstraintDescriptor
{
    public int viewId;
    public int targetId;
    public int order;
    public String tag;
    public HashMap<String, ConstraintAttribute> customAttributes;
    
    public ConstraintDescriptor() {
        // -1 marks both ids as unset; order starts at 0 and customAttributes stays null until
        // assigned.
        this.viewId = -1;
        this.targetId = -1;
        this.tag = null;
    }
    
    /**
     * Does nothing by default; subclasses may override it.
     */
    public void putIdsInto(final HashMap<String, Integer> hashMap) {
    }
    
    public abstract void collectReferencedIds(final HashSet<String> p0);
    
    public abstract void loadAttributes(final Context context, final AttributeSet set);
    
    public ConstraintDescriptor copyFrom(final ConstraintDescriptor constraintDescriptor) {
        this.viewId = constraintDescriptor.viewId;
        this.targetId = constraintDescriptor.targetId;
        this.tag = constraintDescriptor.tag;
        this.order = constraintDescriptor.order;
        // The map is shared by reference, not copied, so later changes to it show in both entries.
        this.customAttributes = constraintDescriptor.customAttributes;
        return this;
    }
    
    @Override
    public abstract ConstraintDescriptor clone();
    
    public abstract void applyCustomValues(final HashMap<String, SplineSet> p0);
}
