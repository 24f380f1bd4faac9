/*
 * get returns a plain Object, so callers cast each element themselves.
 */
package unnamed;

/**
 * A list read by index, walked by {@link IndexedIterator}.
 */
public interface ItemList {
    int size();

    Object get(int index);
}
