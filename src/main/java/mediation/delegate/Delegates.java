package mediation.delegate;

import kotlin.Unit;

import mediation.annotation.NotNull;
import mediation.function.PropertyChangeHandler;
import mediation.property.KProperty;
import mediation.reflect.IntrinsicChecks;

/**
 * Standard delegates for delegated properties.
 */
public final class Delegates {
    /**
     * The private constructor below makes this the only instance.
     */
    public static final Delegates INSTANCE = new Delegates();

    private Delegates() {
    }

    /**
     * Returns a property delegate for a read/write property with a non-`null` value that is initialized not during object construction time but at a later time.
     * Trying to read the property before the initial value has been assigned results in an exception.
     */
    @NotNull
    public final <T> ReadWriteProperty<Object, T> notNullDelegate() {
        // Each call returns a new, empty delegate, so reading it before the first set throws
        // IllegalStateException.
        return new NotNullVar<T>();
    }

    /**
     * Returns a property delegate for a read/write property that calls a specified callback function when changed.
     *
     * @param initialValue  the initial value of the property.
     * @param onChange      the callback which is called after the change of the property is made. The value of the property
     *                      has already been changed when this callback is invoked.
     */
    @NotNull
    public final <T> ReadWriteProperty<Object, T> observableDelegate(T initialValue, @NotNull PropertyChangeHandler<? super KProperty<?>, ? super T, ? super T, Unit> onChange) {
        IntrinsicChecks.checkNotNullParameter(onChange, "onChange");
        // The stored value starts as initialValue, so the first setValue passes initialValue to
        // onChange as oldValue.
        return new ObservableOnChange<T>(onChange, initialValue, initialValue);
    }

    /**
     * Returns a property delegate for a read/write property that calls a specified callback function when changed,
     * allowing the callback to veto the modification.
     *
     * @param initialValue  the initial value of the property.
     * @param onChange      the callback which is called before a change to the property value is attempted.
     *                      The value of the property hasn't been changed yet, when this callback is invoked.
     *                      If the callback returns `true` the value of the property is being set to the new value,
     *                      and if the callback returns `false` the new value is discarded and the property remains its old value.
     */
    @NotNull
    public final <T> ReadWriteProperty<Object, T> vetoableDelegate(T initialValue, @NotNull PropertyChangeHandler<? super KProperty<?>, ? super T, ? super T, Boolean> onChange) {
        IntrinsicChecks.checkNotNullParameter(onChange, "onChange");
        // Works like observableDelegate, but onChange runs before the store and its Boolean result
        // decides whether the new value is written.
        return new VetoableOnChange<T>(onChange, initialValue, initialValue);
    }
}
