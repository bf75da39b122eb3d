/*
 * Marks methods and constructors; with source-only retention the compiler drops it, while
 * @Documented lists it in generated Javadoc.
 */
package mediation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Experimental {
}
