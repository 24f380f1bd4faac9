/*
 * Parcelable creator that reads a DataHolder's fields from a safe-parcel stream. It then fills the
 * holder's derived data: a Bundle mapping each entry of b to its index, and a start offset for
 * each window plus the row total.
 */
package unnamed;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int l = SafeParcelReader.l(parcel);
        int versionCode = 0;
        String[] columns = null;
        CursorWindow[] windows = null;
        Bundle metadata = null;
        int statusCode = 0;
        while (parcel.dataPosition() < l) {
            final int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id; the full header
            // still goes to each reader.
            switch ((char)readInt) {
                default: {
                    // Unrecognized field ids go to SafeParcelReader.k instead of being read here.
                    SafeParcelReader.k(parcel, readInt);
                    break;
                }
                case 1000: {
                    versionCode = SafeParcelReader.h(parcel, readInt);
                    break;
                }
                case 4: {
                    metadata = SafeParcelReader.F(parcel, readInt);
                    break;
                }
                case 3: {
                    statusCode = SafeParcelReader.h(parcel, readInt);
                    break;
                }
                case 2: {
                    windows = SafeParcelReader.C(parcel, readInt, CursorWindow.CREATOR);
                    break;
                }
                case 1: {
                    final int size = SafeParcelReader.j(parcel, readInt);
                    final int dataPosition = parcel.dataPosition();
                    // A zero-size field leaves columns null and reads nothing.
                    if (size == 0) {
                        columns = null;
                        break;
                    }
                    final String[] stringArray = parcel.createStringArray();
                    // Seeking to the field start plus its size lands on the next field header,
                    // however many bytes createStringArray consumed.
                    parcel.setDataPosition(dataPosition + size);
                    columns = stringArray;
                    break;
                }
            }
        }
        SafeParcelReader.a(parcel, l);
        final DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, metadata);
        dataHolder.c = new Bundle();
        for (int i = 0; i < dataHolder.b.length; ++i) {
            dataHolder.c.putInt(dataHolder.b[i], i);
        }
        dataHolder.g = new int[dataHolder.d.length];
        int numRows = 0;
        for (int w = 0; w < dataHolder.d.length; ++w) {
            dataHolder.g[w] = numRows;
            // Each window adds its rows minus any overlap with rows already counted. For example,
            // window 0 starts at 0 with 10 rows, giving offset 0 and a total of 10. Window 1
            // starts at 8 with 5 rows, so it gets offset 10 and adds 5 - (10 - 8) = 3, for a total
            // of 13.
            numRows += dataHolder.d[w].getNumRows() - (numRows - dataHolder.d[w].getStartPosition());
        }
        // h ends up as the row total across all windows.
        dataHolder.h = numRows;
        return dataHolder;
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new DataHolder[n];
    }
}
