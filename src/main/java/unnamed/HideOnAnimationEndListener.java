package unnamed;

import android.view.View;
import android.view.animation.Animation;

public class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final InAppViewImpl owner;

    public HideOnAnimationEndListener(InAppViewImpl inAppViewImpl) {
        owner = inAppViewImpl;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * The animation is cleared before hiding, so the view stays gone rather than flashing back in
     * its end frame; onHidden runs last, after the view is gone.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        owner.view.clearAnimation();
        owner.view.setVisibility(View.GONE);
        owner.onHidden();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
