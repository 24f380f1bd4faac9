/*
 * Callback receiving a list of com.sendbird.android.j0 objects, a list of strings and a string.
 */
package unnamed;

import java.util.List;

public interface ListResultCallback {
    void onResult(List<com.sendbird.android.j0> list, List<String> list2, String str);
}
