/*
 * Starts an activity through the host for the stored Intent with request code 2, and does nothing
 * when the Intent is null.
 */
package unnamed;

import android.content.Intent;

public final class StartActivityAction extends Action {

    public final Intent intent;
    public final Host host;

    public StartActivityAction(Intent intent, Host host) {
        this.intent = intent;
        this.host = host;
    }

    @Override
    public final void launch() {
        Intent intent = this.intent;
        if (intent != null) {
            this.host.startActivityForResult(intent, 2);
        }
    }

}
