/*
 * Chooses a legacy or modern accessor once, when the class loads, by whether the runtime's major
 * version is below 9.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
    public static final ReflectionAccessor provider = RuntimeInfo.majorVersion < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();

    public abstract void makeAccessible(AccessibleObject ao);
}
