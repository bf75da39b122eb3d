/*
 * Tags parameters, local variables and fields with a required resource bundle name; CLASS
 * retention keeps it out of reach of runtime reflection.
 */
package mediation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.LOCAL_VARIABLE, ElementType.FIELD})
public @interface ResourceBundleRef {

  String resourceBundle();
}
