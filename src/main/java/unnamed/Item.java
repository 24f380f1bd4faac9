package unnamed;

/**
 * An item listed in an {@link ItemGroup}.
 */
public interface Item {
}
