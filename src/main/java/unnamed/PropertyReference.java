/*
 * Base for Kotlin property references built on CallableReference. Equality and hashing use owner,
 * name and signature, and equality also compares the bound receiver. toString defers to the
 * reflected property when compute yields one.
 */
package unnamed;

public abstract class PropertyReference extends kotlin.jvm.internal.CallableReference implements kotlin.reflect.KProperty {
    public PropertyReference() {
    }

    @Override
    public kotlin.reflect.KCallable getReflected() {
        // Narrows the superclass result to KProperty; a reflected object that is not a property
        // throws ClassCastException.
        return (kotlin.reflect.KProperty) super.getReflected();
    }

    public kotlin.reflect.KProperty asReflection() {
        return (kotlin.reflect.KProperty) super.getReflected();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PropertyReference) {
            PropertyReference propertyReference = (PropertyReference) obj;
            // Equal only when owner, name, signature and bound receiver all match; areEqual lets
            // two null receivers compare equal.
            return getOwner().equals(propertyReference.getOwner()) && getName().equals(propertyReference.getName()) && getSignature().equals(propertyReference.getSignature()) && kotlin.jvm.internal.Intrinsics.areEqual(getBoundReceiver(), propertyReference.getBoundReceiver());
        }
        if (obj instanceof kotlin.reflect.KProperty) {
            // Any other KProperty is compared against this reference's computed reflected form.
            return obj.equals(compute());
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The bound receiver is left out of the hash, which stays consistent with the
        // PropertyReference branch of equals, since equal references share owner, name and
        // signature.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        kotlin.reflect.KCallable compute = compute();
        // When compute returns this itself no reflected form exists, so fixed text is built, e.g.
        // "property size (Kotlin reflection is not available)".
        if (compute != this) {
            return compute.toString();
        }
        return new StringBuilder("property ").append(getName()).append(" (Kotlin reflection is not available)").toString();
    }

    public PropertyReference(Object obj, Class cls, String str, String str2, int i) {
        // Only bit 0 of i is used, passed on as the superclass's last boolean argument.
        super(obj, cls, str, str2, (i & 1) == 1);
    }
}
