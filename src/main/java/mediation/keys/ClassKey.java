/*
 * Dagger map key for methods: the Class given as value becomes the key of that method's entry in a
 * multibound map.
 */
package mediation.keys;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@MapKey
public @interface ClassKey {
    Class<?> value();
}
