/*
 * Contract the view stack swaps views through: read the top view, add a view, remove a view.
 */
package unnamed;

import android.view.View;

/**
 * The container a view stack swaps its views in; the current view is the one on top.
 */
public interface ViewHost {
    View getView();

    void addView(View view);

    void removeView(View view);
}
