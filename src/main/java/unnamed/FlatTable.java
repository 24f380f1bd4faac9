/*
 * Locates a table and its vtable inside a ByteBuffer. init must run before offset: it reads the
 * int stored at the table position to find the vtable. offset then looks up a slot, returning 0
 * when the slot lies past the vtable length.
 */
package unnamed;

import java.nio.ByteBuffer;

public class FlatTable {
    public int vtable;
    public int vtableLength;
    public ByteBuffer bb;
    public int position;

    public FlatTable() {
        // Lazily creates the shared Registry instance if none exists yet.
        if (Registry.instance == null) {
            Registry.instance = new Registry();
        }
    }

    public int offset(int vtableItemIndex) {
        // vtableItemIndex is a byte offset from the vtable start, checked against the length short
        // read there; e.g. length 8 and index 10 returns 0.
        return vtableItemIndex < this.vtableLength ? this.bb.getShort(vtable + vtableItemIndex) : 0;
    }

    public void init(int bbPosition, ByteBuffer byteBuffer) {
        this.bb = byteBuffer;
        if (byteBuffer != null) {
            this.position = bbPosition;
            // The stored int is subtracted from the position; e.g. position 100 holding 12 puts
            // the vtable at 88.
            int vtablePosition = bbPosition - byteBuffer.getInt(bbPosition);
            this.vtable = vtablePosition;
            this.vtableLength = this.bb.getShort(vtablePosition);
            return;
        }
        // With a null buffer everything resets to zero, so offset returns 0 for any non-negative
        // index.
        this.position = 0;
        this.vtable = 0;
        this.vtableLength = 0;
    }
}
