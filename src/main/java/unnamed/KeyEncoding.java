package unnamed;

public @interface KeyEncoding {
  /**
   * How an encoded field is written; DEFAULT keeps the field's usual encoding.
   */
  enum EncodingMode {
    DEFAULT, // default for the field
    SIGNED, // signed encoding
    FIXED, // fixed encoding
  }
}
