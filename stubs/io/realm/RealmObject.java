// Stand-in for the Realm database (not served; its native store cannot run on the JVM): base of stored classes; an object is valid while a realm holds it.
package io.realm;

public abstract class RealmObject implements RealmModel {
  Realm.Store store;

  public final boolean isValid() {
    return store != null && store.contains(this);
  }

  public final void deleteFromRealm() {
    if (store != null) store.remove(this);
  }
}
