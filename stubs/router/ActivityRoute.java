// Stand-in for the activity router library's route annotation (under the package the app imports),
// which no registry serves: names the routes of an Activity and the types of their parameters, from
// which the route tables (com.github.mzule.activityrouter.router.p_2 ...) were generated.
package router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface ActivityRoute {
    String[] value();

    String[] intParams() default {};

    String[] stringParams() default {};

    String[] booleanParams() default {};
}
