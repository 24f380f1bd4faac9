/*
 * Rebuilds Status objects from a Parcel in the safe-parcel layout and creates Status arrays.
 * createFromParcel validates the object header to learn where the object ends. It then reads field
 * headers until that position, keeping each recognized field and skipping the rest, and builds the
 * Status from what it found.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Status[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String statusMessage = null;
        ErrorResult errorResult = null;
        PendingIntent pendingIntent = null;
        // Fields missing from the parcel keep these defaults, zero or null.
        int versionCode = 0;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which select the field.
            switch ((char) header) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusMessage = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    errorResult = SafeParcelReader.createParcelable(parcel, header, ErrorResult.CREATOR);
                    break;
                // Field 1000 carries the version code, apart from the numbered data fields.
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.k(parcel, header);
                    break;
            }
        }
        SafeParcelReader.a(parcel, end);
        // Constructor argument order differs from the field numbering: the version code comes
        // first.
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, errorResult);
    }
}
