package unnamed;

/**
 * An adapter told when a range of its items changed.
 */
public interface AdapterHolder {
    void notifyItemRangeChanged(int positionStart, int itemCount);
}
