// Stand-in for the wheel picker library (not served): the list-backed wheel adapter (obfuscated name).
package q;

import com.contrarywind.adapter.WheelAdapter;
import java.util.List;

public class a_2<T> implements WheelAdapter {
  private final List<T> items;

  public a_2(List<T> items) {
    this.items = items;
  }

  @Override
  public int getItemsCount() {
    return items.size();
  }

  @Override
  public Object getItem(int index) {
    return index >= 0 && index < items.size() ? items.get(index) : "";
  }

  @Override
  public int indexOf(Object o) {
    return items.indexOf(o);
  }
}
