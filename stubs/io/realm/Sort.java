// Stand-in for the Realm database (not served; its native store cannot run on the JVM): sort order.
package io.realm;

public enum Sort {
  ASCENDING,
  DESCENDING
}
