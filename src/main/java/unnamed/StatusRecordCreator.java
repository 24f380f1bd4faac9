/*
 * Rebuilds a status record from a safe parcel by reading tagged fields until the object's end
 * position, so the fields may arrive in any order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusRecordCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults apply to fields absent from the parcel: both ints start at 1 and both longs at
        // -1.
        long j = -1;
        long j2 = -1;
        int i = 1;
        int i2 = 1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char c = (char) header;
            if (c == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (c == 2) {
                i2 = SafeParcelReader.readInt(parcel, header);
            } else if (c == 3) {
                j = SafeParcelReader.readLong(parcel, header);
            } else if (c != 4) {
                // Ids other than 1 to 4 are skipped, so a parcel with extra fields can still be
                // read.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                j2 = SafeParcelReader.readLong(parcel, header);
            }
        }
        // Checks that reading stopped at the recorded end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusRecord(i, i2, j, j2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StatusRecord[i];
    }
}
