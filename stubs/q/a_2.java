// Stand-in for the contrarywind WheelView library, which no registry serves; own code.
package q;

import java.util.List;

/** Obfuscated name of the list-backed wheel adapter. */
public class a_2<T> {
    private final List<T> items;

    public a_2(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < getItemsCount() ? items.get(index) : "";
    }

    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
