/*
 * Holds a version code, a result code and an optional Intent, reports a Status chosen by the
 * result code, and writes all three as numbered fields of one safe-parcel object.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class IntentResult extends BaseResult implements Result2 {

    public static final Parcelable.Creator<IntentResult> CREATOR = new ResultCreator();
    public final int versionCode;
    public int resultCode;
    public Intent intent;

    public IntentResult() {
        this.versionCode = 2;
        this.resultCode = 0;
        this.intent = null;
    }

    @Override
    public final Status getStatus() {
        // Only a result code of zero maps to Status.f, and any other code, negative ones included,
        // maps to Status.i.
        if (this.resultCode == 0) {
            return Status.f;
        }
        return Status.i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must reach finishObjectHeader, so every field has to be
        // written between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        int versionCode = this.versionCode;
        // field header: id 1, length 4
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        int resultCode = this.resultCode;
        // field header: id 2, length 4
        parcel.writeInt(262146);
        parcel.writeInt(resultCode);
        // Field 3 carries the intent, which the no-argument constructor leaves null.
        SafeParcelWriter.writeParcelable(parcel, 3, this.intent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public IntentResult(int versionCode, int resultCode, Intent intent) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.intent = intent;
    }

}
