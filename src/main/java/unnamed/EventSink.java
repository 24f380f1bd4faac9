/*
 * Receives insert, change, remove and move notifications as int pairs, plus log entries and a
 * flush.
 */
package unnamed;

public interface EventSink {
    void onInserted(int i, int i2);

    void onChanged(int i, int i2, Object obj);

    void onRemoved(int i, int i2);

    void onMoved(int i, int i2);

    void flush();

    void push(LogEntry entry);
}
