// Stand-in for the Realm database (not served; its native store cannot run on the JVM): names a realm; realms with the same name share one in-memory store.
package io.realm;

import java.io.File;

public class RealmConfiguration {
  private final String name;
  private final File directory;

  RealmConfiguration(String name, File directory) {
    this.name = name;
    this.directory = directory;
  }

  public String getRealmFileName() {
    return name;
  }

  /** Where the realm file would live: the app's files folder. */
  public File getRealmDirectory() {
    return directory;
  }

  public static class Builder {
    private String name = "default.realm";

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder deleteRealmIfMigrationNeeded() {
      return this;
    }

    public Builder allowWritesOnUiThread(boolean allow) {
      return this;
    }

    public Builder allowQueriesOnUiThread(boolean allow) {
      return this;
    }

    public Builder modules(Object baseModule, Object... additionalModules) {
      return this;
    }

    public RealmConfiguration build() {
      return new RealmConfiguration(name, Realm.filesDir());
    }
  }
}
