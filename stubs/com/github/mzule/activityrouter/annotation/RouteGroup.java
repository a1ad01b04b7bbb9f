// Stand-in for the activity router library's group annotation, which no registry serves: the route group
// (module) whose route table lists the annotated Activity's routes, as router.RouteModule names it.
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RouteGroup {
    String value();
}
