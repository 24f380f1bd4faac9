/*
 * Wraps a single fixed call on the held sheet object as a Runnable, so it can be posted and run
 * later.
 */
package unnamed;

public class SheetSettleRunnable implements Runnable {
    public final com.google.android.material.snackbar.coM8 sheet;

    public SheetSettleRunnable(com.google.android.material.snackbar.coM8 sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        // moves the wrapped component to state 3
        sheet.F.D(3);
    }
}
