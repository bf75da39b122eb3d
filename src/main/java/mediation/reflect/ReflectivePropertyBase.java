/*
 * Joins PropertyReference with KMutableProperty; each constructor passes its arguments unchanged
 * to the matching PropertyReference constructor.
 */
package mediation.reflect;

import kotlin.SinceKotlin;
import mediation.reflection.KMutableProperty;

public abstract class ReflectivePropertyBase extends PropertyReference implements KMutableProperty {

    public ReflectivePropertyBase() {
    }

    @SinceKotlin(version = "1.1")
    public ReflectivePropertyBase(Object instance) {
        super(instance);
    }

    @SinceKotlin(version = "1.4")
    public ReflectivePropertyBase(Object instance, Class owner, String name, String signature, int flags) {
        super(instance, owner, name, signature, flags);
    }
}
