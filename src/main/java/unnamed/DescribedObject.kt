/*
 * Two marker singletons whose toString returns a description of their own class.
 */
package unnamed

public abstract class DescribedObject private constructor() {
    override fun toString(): String = DialogManager.describe(javaClass)

    public object NoValue : DescribedObject()

    public object DefaultValue : DescribedObject()
}
