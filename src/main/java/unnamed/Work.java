/*
 * One-method unit of work; perform takes and returns nothing.
 */
package unnamed;

/**
 * Work run by {@link WorkRunnable}.
 */
public interface Work {
    void perform();
}
