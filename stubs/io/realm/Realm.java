// Stand-in for the Realm database (not served; its native store cannot run on the JVM): an in-memory realm. Each configuration name has one store that
// keeps the objects of each class; objects are kept as they are (no copies), a @PrimaryKey field identifies one.
package io.realm;

import android.content.Context;
import io.realm.annotations.PrimaryKey;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements java.io.Closeable {
  private static final Map<String, Store> STORES = new HashMap<>();
  private static Context appContext;
  private static RealmConfiguration defaultConfiguration;
  private final Store store;
  private boolean closed;

  private Realm(Store store) {
    this.store = store;
  }

  public static synchronized void init(Context context) {
    appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  static synchronized File filesDir() {
    if (appContext == null) throw new IllegalStateException("Call Realm.init(Context) first");
    return appContext.getFilesDir();
  }

  public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
    defaultConfiguration = configuration;
  }

  public static Realm getDefaultInstance() {
    if (defaultConfiguration == null) throw new IllegalStateException("Call Realm.setDefaultConfiguration first");
    return getInstance(defaultConfiguration);
  }

  public static synchronized Realm getInstance(RealmConfiguration configuration) {
    return new Realm(STORES.computeIfAbsent(configuration.getRealmFileName(), n -> new Store()));
  }

  public <E> RealmQuery<E> where(Class<E> clazz) {
    return new RealmQuery<>(store, clazz);
  }

  /**
   * Changes made before an exception in the transaction stay in the store; Realm cancels the
   * transaction and rolls them back.
   */
  public void executeTransaction(Transaction transaction) {
    synchronized (store) {
      transaction.execute(this);
    }
  }

  /**
   * These do nothing, so writes need no open transaction and cancelTransaction undoes nothing;
   * Realm throws on writes outside a transaction and rolls a cancelled one back.
   */
  public void beginTransaction() {}

  public void commitTransaction() {}

  public void cancelTransaction() {}

  /** A new object of this class, stored with the given primary key. */
  public <E> E createObject(Class<E> clazz, Object primaryKeyValue) {
    try {
      E object = clazz.getDeclaredConstructor().newInstance();
      Field key = Store.primaryKey(clazz);
      if (key == null) throw new IllegalArgumentException(clazz.getName() + " has no primary key");
      key.set(object, primaryKeyValue);
      return copyToRealmOrUpdate(object);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
    }
  }

  public <E> E createObject(Class<E> clazz) {
    try {
      return copyToRealm(clazz.getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
    }
  }

  public <E> E copyToRealm(E object) {
    store.put(object, false);
    return object;
  }

  public <E> E copyToRealmOrUpdate(E object) {
    store.put(object, true);
    return object;
  }

  public void insertOrUpdate(Object object) {
    store.put(object, true);
  }

  public void delete(Class<?> clazz) {
    store.clear(clazz);
  }

  public boolean isClosed() {
    return closed;
  }

  /**
   * Only sets the flag; queries and writes keep working afterwards, while Realm throws on a closed
   * instance.
   */
  @Override
  public void close() {
    closed = true;
  }

  public interface Transaction {
    void execute(Realm realm);
  }

  static final class Store {
    private final Map<Class<?>, List<Object>> objects = new HashMap<>();

    synchronized <E> List<E> all(Class<E> clazz) {
      List<E> found = new ArrayList<>();
      for (Map.Entry<Class<?>, List<Object>> e : objects.entrySet()) {
        if (clazz.isAssignableFrom(e.getKey())) for (Object o : e.getValue()) found.add(clazz.cast(o));
      }
      return found;
    }

    synchronized boolean contains(Object object) {
      List<Object> list = objects.get(object.getClass());
      return list != null && list.stream().anyMatch(o -> o == object);
    }

    synchronized void put(Object object, boolean replaceSameKey) {
      List<Object> list = objects.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
      for (int i = 0; i < list.size(); i++) if (list.get(i) == object) return;
      Field key = primaryKey(object.getClass());
      if (key != null) {
        Object value = read(object, key.getName());
        for (int i = 0; i < list.size(); i++) {
          if (Objects.equals(read(list.get(i), key.getName()), value)) {
            if (!replaceSameKey) throw new IllegalArgumentException("Primary key value already exists: " + value);
            detach(list.set(i, object));
            attach(object);
            return;
          }
        }
      }
      list.add(object);
      attach(object);
    }

    synchronized void remove(Object object) {
      List<Object> list = objects.get(object.getClass());
      if (list != null && list.removeIf(o -> o == object)) detach(object);
    }

    synchronized void clear(Class<?> clazz) {
      List<Object> list = objects.remove(clazz);
      if (list != null) list.forEach(Store::detach);
    }

    private void attach(Object object) {
      if (object instanceof RealmObject) ((RealmObject) object).store = this;
    }

    private static void detach(Object object) {
      if (object instanceof RealmObject) ((RealmObject) object).store = null;
    }

    static Field primaryKey(Class<?> clazz) {
      for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
        for (Field f : c.getDeclaredFields()) {
          if (f.isAnnotationPresent(PrimaryKey.class)) {
            f.setAccessible(true);
            return f;
          }
        }
      }
      return null;
    }

    /** The value of the named field of object (looked up through its superclasses). */
    static Object read(Object object, String fieldName) {
      for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
        try {
          Field f = c.getDeclaredField(fieldName);
          f.setAccessible(true);
          return f.get(object);
        } catch (NoSuchFieldException e) {
          // look in the superclass
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
      throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }
  }
}
