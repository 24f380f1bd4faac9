package unnamed;

/**
 * Ordering 1 plays the transitions in sequence: fade type 2, then bounds, then fade type 1.
 */
public class ConfigurationGroup extends TransitionGroup {
    public ConfigurationGroup() {
        super();

        setOrdering(1);

        addTransition(new FadeTransition(2));
        addTransition(new BoundsTransition());
        addTransition(new FadeTransition(1));
    }
}
