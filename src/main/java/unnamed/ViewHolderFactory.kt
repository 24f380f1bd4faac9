/*
 * Lets a host build its content holder from an activity and a container without naming the
 * holder's class.
 */
package unnamed

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

/** Creates a holder for a generic host (such as an action sheet's content) that doesn't know its type. */
interface ViewHolderFactory {

    fun create(activity: AppCompatActivity, container: ViewGroup): LayoutHolder
}
