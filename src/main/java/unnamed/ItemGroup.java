/*
 * Pairs a group name with its item list; the list reference is stored as passed in, so later
 * changes to that list show through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemGroup {

    public final static int DEFAULT_COUNT;

    public final String name;

    public final List<Item> items;

    static {
        DEFAULT_COUNT = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public ItemGroup(String name, List<Item> items) {
        this.name = name;
        this.items = items;
    }

}
