/*
 * Callback for a changed pair of ints or a single changed index.
 */
package unnamed;

public interface IndexListener {
    void onPairChanged(int first, int second);

    void onIndexChanged(int index);
}
