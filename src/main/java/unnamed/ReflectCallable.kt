/*
 * Reflective callable that is invoked by positional or keyed arguments and exposes its name,
 * parameters, return and type parameters, visibility and modifier flags.
 */
package unnamed

public interface ReflectCallable<out R> : ReflectElement {
    public fun call(vararg x: Any?): R
    public fun callBy(args: Map<Any, Any?>): R
    public val name: String
    public val parameters: List<Any>
    public val returnType: ReflectType
    public val typeParameters: List<Any?>
    public val visibility: ReflectVisibility?
    public val isFinal: Boolean
    public val isOpen: Boolean
    public val isAbstract: Boolean
    public val isSuspend: Boolean
}
