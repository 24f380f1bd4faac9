/*
 * Animation listener that finishes hiding an in-app message. When the animation ends, it clears
 * the view's animation, sets the view to GONE and asks the wrapper to close the message view.
 * Start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

public class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final DefaultInAppMessageViewWrapper owner;

    public HideOnAnimationEndListener(DefaultInAppMessageViewWrapper inAppViewImpl) {
        owner = inAppViewImpl;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.getInAppMessageView().clearAnimation();
        owner.getInAppMessageView().setVisibility(View.GONE);
        owner.closeInAppMessageView();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
