/*
 * Probes once at class load for an Android core class and for Robolectric. It reports real Android
 * only when the first is found and the second is not.
 */
package unnamed;

public final class PlatformDetector
{
    public static final Class<?> MEMORY_CLASS;
    public static final boolean ROBOLECTRIC_PRESENT;
    
    static {
        Class forName = null;
        Class<?> forName2 = null;
        try {
            // Any Throwable from a lookup is swallowed, so a missing class only leaves its result
            // null.
            forName = Class.forName("libcore.io.Memory");
        }
        catch (Throwable t) {}
        MEMORY_CLASS = forName;
        try {
            forName2 = Class.forName("org.robolectric.Robolectric");
        }
        catch (Throwable t2) {}
        ROBOLECTRIC_PRESENT = (forName2 != null);
    }
    
    public static boolean isRealAndroid() {
        return PlatformDetector.MEMORY_CLASS != null && !PlatformDetector.ROBOLECTRIC_PRESENT;
    }
}
