/*
 * Contract for objects that expose a name together with a timestamp held as a long.
 */
package unnamed;

public interface NamedTimestamp {
    String getName();

    long getTimestamp();
}
