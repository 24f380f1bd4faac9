package unnamed;

import android.view.View;

import com.ixratia.groundio.architecture.screens.currentorder.dropoffpicker.DropoffPickerAction;
import com.ixratia.groundio.architecture.screens.home.support.SupportAction;

public final class ActionClickListener implements View.OnClickListener {

    public static final ActionClickListener dropoffPickerClick;

    public static final ActionClickListener supportClick;

    public final int switching_field;

    public ActionClickListener(int value) {
        this.switching_field = value;
    }

    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0: {
                ActionDispatcher2.dispatch(DropoffPickerAction.GotoRailwayStations.INSTANCE);
                return;
            }
            default: ActionDispatcher2.dispatch(SupportAction.ShowFaq.INSTANCE);
        }
    }

    static {
        dropoffPickerClick = new ActionClickListener(0);
        supportClick = new ActionClickListener(2);
    }

}
