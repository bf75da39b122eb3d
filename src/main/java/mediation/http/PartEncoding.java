/*
 * Runtime-retained parameter annotation whose single encoding string defaults to "binary" when the
 * use site gives none.
 */
package mediation.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface PartEncoding {

    String encoding() default "binary";
}
