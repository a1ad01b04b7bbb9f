// Stand-in for the Realm database (not served; its native store cannot run on the JVM): groups stored classes into a module (the in-memory store needs no schema, so it is not read).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
  boolean library() default false;

  boolean allClasses() default false;

  Class<?>[] classes() default {};
}
