package unnamed;

import java.io.IOException;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call is a request that has been prepared for execution. A call can be canceled.
 */
public interface HttpCall<T> extends Cloneable {
  /** Returns the original request that initiated this call. */
  Request request();

  /**
   * Invokes the request immediately, and blocks until the response can be processed or is in error.
   *
   * @throws IOException if the request could not be executed.
   */
  Response<T> execute() throws IOException;

  /**
   * Schedules the request to be executed asynchronously and delivers the outcome to
   * {@code responseCallback}.
   */
  void enqueue(Callback<T> responseCallback);

  /**
   * Cancels the request, if possible.
   */
  void cancel();

  /**
   * Returns true if this call has been either executed or enqueued.
   */
  boolean isExecuted();

  boolean isCanceled();

  /**
   * Returns a timeout that spans the entire call.
   */
  Timeout timeout();

  /**
   * Create a new, identical call to this one.
   */
  HttpCall<T> clone();

}
