/*
 * Holds a name and a list of ItemInfo. The setter stores the given list and the getter returns
 * that same object, so any change to it is shared with callers.
 */
package unnamed;

import java.util.ArrayList;

public class NamedItemList {
    private String name;
    private ArrayList<ItemInfo> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(ArrayList<ItemInfo> items) {
        this.items = items;
    }

    public ArrayList<ItemInfo> getItems() {
        return items;
    }
}
