package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Utility class that manages registration and delivery of listeners.
 *
 * @param <L> Listener type.
 */
public final class ListenerHolder2<L> {
  public final Executor executor;

  public volatile L listener;
  public volatile ListenerKey<L> key;

  /**
   * The key must be non-empty; listener calls are posted to the given looper.
   */
  public ListenerHolder2(Looper looper, L listener, String listenerKey) {
    executor = new HandlerExecutor(looper);
    this.listener = listener;
    Preconditions2.checkNotEmpty(listenerKey);
    key = new ListenerKey<>(listener, listenerKey);
  }

  public void notifyListener(final Notifier<? super L> notifier) {
    // Delivery is asynchronous on the looper, so the listener seen may change before the task
    // runs.
    executor.execute(new NotifyTask(this, notifier));
  }

  /**
   * Notifier used to notify client listeners of events.
   *
   * @param <L> Listener type.
   */
  public interface Notifier<L> {

    /** Called when an event occurs. */
    void onEvent(L listener);

    /** Called when there has been an exception. */
    void onFailed();
  }

  /**
   * A key which uniquely corresponds to an instance of a client listener.
   *
   * @param <L> Listener type.
   */
  public static final class ListenerKey<L> {

    public final L listener;
    public final String key;

    /** Initializes a new instance with the given listener and its key. */
    public ListenerKey(L listener, String key) {
      this.listener = listener;
      this.key = key;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ListenerKey)) {
        return false;
      }

      ListenerKey<?> that = (ListenerKey<?>) o;
      // Listeners match by identity, not equals, so two equal but distinct listeners give
      // different keys.
      return (listener == that.listener) && (key.equals(that.key));
    }

    @Override
    public int hashCode() {
      // Uses the identity hash to stay consistent with the identity check in equals; a null key
      // string throws here and in equals.
      return 31 * System.identityHashCode(listener) + key.hashCode();
    }
  }
}
