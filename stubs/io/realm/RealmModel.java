// Stand-in for the Realm database (not served; its native store cannot run on the JVM): marks a class whose objects a realm keeps.
package io.realm;

public interface RealmModel {}
