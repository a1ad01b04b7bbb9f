// Stand-in for the activity router library's modules annotation, which no registry serves: on the
// Application, the modules whose route tables RouterInit runs.
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RouterModules {
    String[] value();
}
