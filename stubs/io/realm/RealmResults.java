// Stand-in for the Realm database (not served; its native store cannot run on the JVM): the objects a query found, in store order unless sorted.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
  private final Realm.Store store;
  private final List<E> items;

  RealmResults(Realm.Store store, List<E> items) {
    this.store = store;
    this.items = items;
  }

  @Override
  public E get(int index) {
    return items.get(index);
  }

  @Override
  public int size() {
    return items.size();
  }

  public boolean isValid() {
    return true;
  }

  public E first() {
    return items.get(0);
  }

  public E last() {
    return items.get(items.size() - 1);
  }

  /** Sorted by a field's value (nulls first when ascending). */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public RealmResults<E> sort(String fieldName, Sort sortOrder) {
    Comparator<E> order = Comparator.comparing(e -> (Comparable) Realm.Store.read(e, fieldName),
        Comparator.nullsFirst(Comparator.naturalOrder()));
    List<E> sorted = new ArrayList<>(items);
    sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
    return new RealmResults<>(store, sorted);
  }

  public RealmResults<E> sort(String fieldName) {
    return sort(fieldName, Sort.ASCENDING);
  }

  public boolean deleteAllFromRealm() {
    for (E item : items) store.remove(item);
    return !items.isEmpty();
  }
}
