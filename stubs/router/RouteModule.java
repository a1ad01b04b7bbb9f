// Stand-in for the activity router library's module annotation, which no registry serves: the module
// whose route table lists the annotated Activity's routes.
package router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RouteModule {
    String value();
}
