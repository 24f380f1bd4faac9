/*
 * Externalizable record with an optional name, two lists of int ids and an optional title.
 * readExternal consumes exactly the sequence that writeExternal produces, so the two must change
 * together.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * Externalizable needs a public no-argument constructor, here the implicit default one.
 */
public class IdListRecord implements Externalizable {
    public boolean hasName;
    public boolean hasTitle;
    public String name = "";
    public List<Integer> firstIds = new ArrayList<Integer>();
    public List<Integer> secondIds = new ArrayList<Integer>();
    public String title = "";

    public int getFirstCount() {
        return this.firstIds.size();
    }

    @Override
    public void readExternal(final ObjectInput input) throws IOException {
        // When the flag is false, name and hasName keep whatever values the instance already had.
        if (input.readBoolean()) {
            final String name = input.readUTF();
            this.hasName = true;
            this.name = name;
        }
        // Ids are appended, so reading into an instance that already holds ids keeps the old ones
        // first; a zero or negative count reads none.
        for (int i = input.readInt(), j = 0; j < i; ++j) {
            this.firstIds.add(input.readInt());
        }
        for (int i = input.readInt(), k = 0; k < i; ++k) {
            this.secondIds.add(input.readInt());
        }
        if (input.readBoolean()) {
            final String title = input.readUTF();
            this.hasTitle = true;
            this.title = title;
        }
    }

    @Override
    public void writeExternal(final ObjectOutput output) throws IOException {
        // Example: hasName true with name "a", firstIds [5], empty secondIds and hasTitle false
        // writes true, "a", 1, 5, 0, false.
        output.writeBoolean(this.hasName);
        if (this.hasName) {
            // writeUTF throws UTFDataFormatException if the encoded name exceeds 65535 bytes.
            output.writeUTF(this.name);
        }
        final int firstCount = this.getFirstCount();
        output.writeInt(firstCount);
        for (int i = 0; i < firstCount; ++i) {
            output.writeInt((int)this.firstIds.get(i));
        }
        final int size = this.secondIds.size();
        output.writeInt(size);
        for (int j = 0; j < size; ++j) {
            output.writeInt((int)this.secondIds.get(j));
        }
        output.writeBoolean(this.hasTitle);
        if (this.hasTitle) {
            output.writeUTF(this.title);
        }
    }
}
