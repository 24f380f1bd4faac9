/*
 * A closed base with exactly two singleton markers, and the private constructor blocks other
 * subclasses.
 */
package unnamed

public abstract class SingletonBase private constructor() {
    public object NoValue : SingletonBase()

    public object DefaultValue : SingletonBase()
}
