/*
 * Member-less annotation for methods, kept at runtime, so only its presence on a method can be
 * read by reflection.
 */
package mediation.keys;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Annotated { }
