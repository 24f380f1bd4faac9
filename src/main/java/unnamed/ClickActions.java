/*
 * Click listener that dispatches one of two fixed actions, chosen by the kind given at
 * construction; the two shared constants supply kind 0 and kind 1.
 */
package unnamed;

import android.view.View;

import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerAction;
import com.ixratia.groundio.architecture.screens.home.support.SupportAction;

public final class ClickActions implements View.OnClickListener {
    public static final ClickActions GOTO_MAP = new ClickActions(0);
    public static final ClickActions SHOW_SCORE_FAQ = new ClickActions(1);
    public final int kind;

    public ClickActions(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ActionDispatcher2.dispatch(DropoffPickerAction.GotoMap.INSTANCE);
                return;
            // Any kind other than 0, not only 1, dispatches the score FAQ action.
            default:
                ActionDispatcher2.dispatch(SupportAction.ShowScoreFaq.INSTANCE);
                return;
        }
    }
}
