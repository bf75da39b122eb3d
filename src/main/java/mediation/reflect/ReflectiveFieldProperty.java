/*
 * A mutable property reference taking two receivers, whose get and set call the getter and setter
 * of the reflected property supplied by ReflectiveProperty2.
 */
package mediation.reflect;

import kotlin.SinceKotlin;
import mediation.reflection.KClass;
import mediation.reflection.KDeclarationContainer;

public class ReflectiveFieldProperty extends ReflectiveProperty2 {

    public ReflectiveFieldProperty(KDeclarationContainer property, String name, String signature) {
        // The owner class comes from the container cast to ClassBasedDeclarationContainer; flags
        // is 0 when the container is a KClass and 1 otherwise.
        super(((ClassBasedDeclarationContainer) property).getJClass(), name, signature, !(property instanceof KClass) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver, Object object) {
        return getGetter().call(receiver, object);
    }

    @Override
    public void set(Object receiver, Object object, Object object1) {
        getSetter().call(receiver, object, object1);
    }

    @SinceKotlin(version = "1.4")
    public ReflectiveFieldProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
