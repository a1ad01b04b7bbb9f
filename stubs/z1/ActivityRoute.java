// Stand-in for the activity router library's route annotation under the obfuscated package z1 (no
// registry serves it): names the routes of an Activity and its string parameters; the route tables
// (com.github.mzule.activityrouter.router.v_2 ...) map the same routes at run time.
package z1;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface ActivityRoute {
    String[] value();

    String[] stringParams() default {};
}
