/*
 * Vetoable delegate whose stored handler decides each write before it happens; ObservableProperty
 * keeps the old value when the handler returns false.
 */
package mediation.delegate;

import mediation.annotation.NotNull;
import mediation.function.PropertyChangeHandler;
import mediation.property.KProperty;
import mediation.reflect.IntrinsicChecks;

public final class VetoableOnChange<T> extends ObservableProperty {
    final PropertyChangeHandler onChange;

    final T initialValue;

    public VetoableOnChange(PropertyChangeHandler onChange, T initialValue, T value) {
        super(value);
        this.onChange = onChange;
        this.initialValue = initialValue;

    }

    @Override
    protected boolean beforeChange(@NotNull KProperty property, Object oldValue, Object newValue) {
        IntrinsicChecks.checkNotNullParameter(property, "property");
        // The handler's result is cast to Boolean and unboxed, so it must return a non-null
        // Boolean.
        return (Boolean) onChange.invoke(property, oldValue, newValue);
    }
}
