/*
 * Mutable pair of an ItemGroupInfo and an ItemInfo list; both stay null until set, and the setter
 * stores the caller's list reference itself.
 */
package unnamed;

import java.util.ArrayList;

public class ItemHolder2 {

    private ItemGroupInfo info;

    private ArrayList<ItemInfo> items;

    public ArrayList<ItemInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemInfo> items) {
        this.items = items;
    }

    public void setInfo(ItemGroupInfo info) {
        this.info = info;
    }

    public ItemGroupInfo getInfo() {
        return info;
    }
}
