/*
 * Pairs a DialogOwner with the Dialog it holds, both in final fields.
 */
package unnamed;

import android.app.Dialog;

public final class DialogHolder {
    public final DialogOwner owner;
    public final Dialog dialog;
    
    public DialogHolder(final DialogOwner owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
