/*
 * Runnable that tells the adapter an inclusive range of item positions changed.
 */
package unnamed;

public final class NotifyRangeChanged implements Runnable
{
    public final AdapterHolder adapter;
    public final int endPosition;
    public final int startPosition;
    
    /**
     * The end position comes before the start in the argument list.
     */
    public NotifyRangeChanged(final AdapterHolder adapter, final int endPosition, final int startPosition) {
        this.adapter = adapter;
        this.endPosition = endPosition;
        this.startPosition = startPosition;
    }
    
    @Override
    public final void run() {
        // The count is inclusive: start 3 and end 7 give 7 - 3 + 1 = 5 items.
        this.adapter.notifyItemRangeChanged(this.startPosition, this.endPosition - this.startPosition + 1);
    }
}
