/*
 * Maps a name to an int code; implementations decide the result for unknown names.
 */
package unnamed;

public interface KeyLookup {
    int lookup(String name);
}
