/*
 * A Proto stub that returns no proto and a serialized size of 0, and reports itself as not empty.
 */
package unnamed;

public final class EmptyProto implements Proto {

  @Override
  public com.google.crypto.tink.shaded.protobuf.e toProto() {
    return null;
  }

  @Override
  public boolean isEmpty() {
    return false;
  }

  @Override
  public int getSerializedSize() {
    return 0;
  }

}
