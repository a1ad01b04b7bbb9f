// Stand-in for the router library's path annotation (under the package the app imports), which no
// registry serves: names the route of an Activity; the route tables map it.
package router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RoutePath {
    String value();
}
