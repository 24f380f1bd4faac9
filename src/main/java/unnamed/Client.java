package unnamed;

/**
 * The client a {@link ClientHolder} keeps.
 */
public interface Client {
}
