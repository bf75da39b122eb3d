/*
 * Base for mutable property references taking two receivers. invoke forwards to get. Getter,
 * setter and delegate all come from the object that getReflected returns, which computeReflected
 * obtains from Reflection.mutableProperty2. Each cast requires that object to be a
 * KMutableProperty2.
 */
package mediation.reflect;

import kotlin.SinceKotlin;
import mediation.reflection.KCallable;
import mediation.reflection.KMutableProperty2;
import mediation.reflection.KProperty2;

public abstract class ReflectiveProperty2 extends ReflectivePropertyBase implements KMutableProperty2 {

    public ReflectiveProperty2() {
    }

    @Override
    public Object invoke(Object receiver, Object object) {
        return get(receiver, object);
    }

    @Override
    @SinceKotlin(version = "1.1")
    public Object getDelegate(Object receiver, Object object) {
        return ((KMutableProperty2) getReflected()).getDelegate(receiver, object);
    }

    @Override
    protected KCallable computeReflected() {
        return Reflection.mutableProperty2(this);
    }

    @SinceKotlin(version = "1.4")
    public ReflectiveProperty2(Class owner, String name, String signature, int flags) {
        // NO_RECEIVER is passed because both receivers are supplied on each get, set and invoke
        // call instead.
        super(NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public KProperty2.Getter getGetter() {
        return ((KMutableProperty2) getReflected()).getGetter();
    }

    @Override
    public KMutableProperty2.Setter getSetter() {
        return ((KMutableProperty2) getReflected()).getSetter();
    }
}
