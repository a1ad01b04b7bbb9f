// Stand-in for the Realm database (not served; its native store cannot run on the JVM): a query over one class's stored objects; equalTo compares a field (by name, read by reflection).
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
  private final Realm.Store store;
  private final Class<E> clazz;
  private final List<Object[]> conditions = new ArrayList<>();

  RealmQuery(Realm.Store store, Class<E> clazz) {
    this.store = store;
    this.clazz = clazz;
  }

  public RealmQuery<E> equalTo(String fieldName, Object value) {
    conditions.add(new Object[] {fieldName, value});
    return this;
  }

  public RealmResults<E> findAll() {
    List<E> found = new ArrayList<>();
    for (E item : store.all(clazz)) if (matches(item)) found.add(item);
    return new RealmResults<>(store, found);
  }

  public E findFirst() {
    for (E item : store.all(clazz)) if (matches(item)) return item;
    return null;
  }

  private boolean matches(E item) {
    for (Object[] c : conditions) {
      if (!Objects.equals(Realm.Store.read(item, (String) c[0]), c[1])) return false;
    }
    return true;
  }
}
