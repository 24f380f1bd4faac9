/*
 * Adapts a client call to a completion source. Subclasses do the remote work in doExecute, and
 * every failure path (a thrown exception, an explicit status, or a reported exception) ends as an
 * exception on that source.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public abstract class ApiCallTask<T> extends ApiCall {
  public final CompletionSource<T> completionSource;

  public abstract void doExecute(ClientCall<?> clientCall) throws RemoteException;

  public ApiCallTask(int interfaceId, CompletionSource<T> completionSource) {
    super(interfaceId);
    this.completionSource = completionSource;
  }

  @Override
  public final void execute(ClientCall<?> clientCall) throws DeadObjectException {
    try {
      doExecute(clientCall);
    } catch (DeadObjectException e) {
      Status status = StatusUtils.fromException(e);
      completionSource.setException(new ApiException(status));
      // After failing the task, the exception is rethrown so the caller sees that the connection
      // is dead.
      throw e;
    } catch (RemoteException e) {
      Status status = StatusUtils.fromException(e);
      completionSource.setException(new ApiException(status));
    } catch (RuntimeException e) {
      completionSource.setException(e);
    }
  }

  @Override
  public final void fail(Status status) {
    completionSource.setException(new ApiException(status));
  }

  @Override
  public final void onException(Exception exception) {
    completionSource.setException(exception);
  }
}
