/*
 * Declares cancellation and a demand request for a count of events.
 */
package unnamed;

public interface Cancellable {
    void cancel();

    void requestMore(long numberOfEvents);
}
