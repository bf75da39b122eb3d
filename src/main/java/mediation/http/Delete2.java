/*
 * Runtime-retained method annotation carrying one string, empty unless given, which reflection can
 * read from the annotated method.
 */
package mediation.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Delete2 {

    String value() default "";
}
