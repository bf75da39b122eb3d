/*
 * Method marker with CLASS retention, so reflection cannot read it at runtime; it carries a pure
 * flag and a free-form string value.
 */
package mediation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Pure {

  /**
   * Set to {@code false} by default
   */
  boolean pure() default false;

  String value() default "";
}
