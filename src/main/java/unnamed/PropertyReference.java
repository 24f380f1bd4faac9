package unnamed;

public abstract class PropertyReference extends ReceiverInfo implements ReflectProperty {
    public PropertyReference() {
    }

    @Override
    public ReflectCallable getReflected() {
        return (ReflectProperty) super.getReflected();
    }

    public ReflectProperty asReflection() {
        return (ReflectProperty) super.getReflected();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two references are equal when owner, name, signature and bound receiver match.
        if (obj instanceof PropertyReference) {
            PropertyReference propertyReference = (PropertyReference) obj;
            return getOwner().equals(propertyReference.getOwner()) && getName().equals(propertyReference.getName()) && getSignature().equals(propertyReference.getSignature()) && Checks.areEqual(getBoundReceiver(), propertyReference.getBoundReceiver());
        }
        // Other property objects compare against the resolved reflected form.
        if (obj instanceof ReflectProperty) {
            return obj.equals(compute());
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Bound receiver is left out, so equal references still hash equally.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        ReflectCallable compute = compute();
        // compute() returning this means no reflection backing, so a fallback text is used.
        if (compute != this) {
            return compute.toString();
        }
        return TextUtil.newBuilder("property ").append(getName()).append(" (Kotlin reflection is not available)").toString();
    }

    public PropertyReference(Object obj, Class cls, String str, String str2, int i) {
        // Only bit 0 of the flags is read, as the boolean passed to the superclass.
        super(obj, cls, str, str2, (i & 1) == 1);
    }
}
