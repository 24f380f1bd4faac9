package unnamed;

/**
 * Receives log entries and flushes them on request.
 */
public interface EventSink {
    void flush();

    void push(LogEntry entry);
}
