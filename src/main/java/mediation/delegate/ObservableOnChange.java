/*
 * Observable delegate that lets ObservableProperty store each new value and then passes the
 * property, old value and new value to the stored handler; every write is accepted because
 * beforeChange is not overridden.
 */
package mediation.delegate;

import mediation.annotation.NotNull;
import mediation.function.PropertyChangeHandler;
import mediation.property.KProperty;
import mediation.reflect.IntrinsicChecks;

public final class ObservableOnChange<T> extends ObservableProperty {
    final PropertyChangeHandler onChange;

    final T initialValue;

    public ObservableOnChange(PropertyChangeHandler onChange, T initialValue, T value) {
        super(value);
        this.onChange = onChange;
        this.initialValue = initialValue;

    }

    @Override
    protected void afterChange(@NotNull KProperty property, Object oldValue, Object newValue) {
        IntrinsicChecks.checkNotNullParameter(property, "property");
        onChange.invoke(property, oldValue, newValue);
    }
}
