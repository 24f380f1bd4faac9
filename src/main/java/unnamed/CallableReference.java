/*
 * Builds Kotlin function references for an owner class, name and signature, either without a bound
 * receiver or with an explicit one.
 */
package unnamed;

/**
 * A reference used by callable reference expressions.
 */
public class CallableReference extends kotlin.jvm.internal.FunctionReference {
    /** Flags are 0 when the owner is a {@link Lambda}, otherwise 1. */
    public CallableReference(int arity, kotlin.reflect.KDeclarationContainer callable, String name, String signature) {
        // The callable is cast to InteractorProvider, so any other type throws ClassCastException.
        // The owner class comes from getInteractorClass. Flags are 0 when the callable is a
        // KClass, otherwise 1.
        super(
            arity,
            NO_RECEIVER, // receiver,
            ((InteractorProvider) callable).getInteractorClass(),
            name,
            signature,
            !(callable instanceof kotlin.reflect.KClass) ? 1 : 0
        );
    }

    public CallableReference(int arity, Class klas, String name, String signature, int flags) {
        super(
            arity,
            NO_RECEIVER, // receiver,
            klas,
            name,
            signature,
            flags
        );
    }

    /**
     * The receiver is passed through as given, which binds the reference to it.
     */
    public CallableReference(int arity, Object receiver, Class klas, String name, String signature, int flags) {
        super(
            arity,
            receiver,
            klas,
            name,
            signature,
            flags
        );
    }
}
