/*
 * Result callback that turns its result code into a failure report; the delivered object itself is
 * never read. Code 0 reports error 8 only when isAvailable is false. Any other code is reported
 * along with the PendingIntent from the extras, if present.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class PendingIntentCallback extends ResultCallback
{
    public final ResultReceiver receiver;
    public final int resultCode;
    public final Bundle extras;
    
    public PendingIntentCallback(final ResultReceiver receiver, final int resultCode, final Bundle extras) {
        super(receiver, Boolean.TRUE);
        this.receiver = receiver;
        this.resultCode = resultCode;
        this.extras = extras;
    }
    
    @Override
    public final void deliverResult(final Object o) {
        // With code 0 and isAvailable true, nothing happens.
        if (this.resultCode == 0) {
            if (!this.isAvailable()) {
                this.receiver.setState(1, null);
                this.onFailure(new ErrorResult(8, null));
            }
        }
        else {
            // In both failure branches the receiver's state is set before onFailure runs.
            this.receiver.setState(1, null);
            Parcelable parcelable;
            // Null extras, or no entry under "pendingIntent", leave the PendingIntent null.
            if (this.extras != null) {
                parcelable = (Parcelable)this.extras.getParcelable("pendingIntent");
            }
            else {
                parcelable = null;
            }
            this.onFailure(new ErrorResult(this.resultCode, (PendingIntent)parcelable));
        }
    }
    
    @Override
    public final void release() {
    }
    
    public abstract void onFailure(final ErrorResult p0);
    
    public abstract boolean isAvailable();
}
