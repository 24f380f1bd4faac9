/*
 * Transition set that fades views out, then animates bounds changes, then fades views in.
 */
package unnamed;

import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.TransitionSet;

public class ConfigurationGroup extends TransitionSet {
    public ConfigurationGroup() {
        super();

        // 1 is ORDERING_SEQUENTIAL, so each child transition starts after the previous one ends.
        setOrdering(1);

        addTransition(new Fade(2));
        addTransition(new ChangeBounds());
        addTransition(new Fade(1));
    }
}
