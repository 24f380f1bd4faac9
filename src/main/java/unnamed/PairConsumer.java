/*
 * Callback taking two typed values and returning nothing.
 */
package unnamed;

public interface PairConsumer<T, U> {
    void accept(T t, U u);
}
