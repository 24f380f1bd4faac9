package unnamed;

/**
 * The owner of the dialog a {@link DialogHolder} keeps.
 */
public interface DialogOwner {
}
