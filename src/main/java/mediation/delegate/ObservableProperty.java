package mediation.delegate;

import mediation.annotation.NotNull;
import mediation.annotation.Nullable;
import mediation.property.KProperty;
import mediation.reflect.IntrinsicChecks;

/**
 * Implements the core logic of a property delegate for a read/write property that calls callback functions before and after changes.
 */
public abstract class ObservableProperty<V> implements ReadWriteProperty<Object, V> {
    private V value;

    public ObservableProperty(V initialValue) {
        this.value = initialValue;
    }

    /**
     * The callback which is called before a change to the property value is attempted.
     * The value of the property hasn't been changed yet, when this callback is invoked.
     * If the callback returns `true` the value of the property is being set to the new value,
     * and if the callback returns `false` the new value is discarded and the property remains its old value.
     */
    protected boolean beforeChange(@NotNull KProperty<?> property, V oldValue, V newValue) {
        IntrinsicChecks.checkNotNullParameter(property, "property");
        // By default every change is accepted.
        return true;
    }

    /**
     * The callback which is called after the change of the property is made. The value of the property
     * has already been changed when this callback is invoked.
     */
    protected void afterChange(@NotNull KProperty<?> property, V oldValue, V newValue) {
        IntrinsicChecks.checkNotNullParameter(property, "property");
    }

    @Override
    public V getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
        IntrinsicChecks.checkNotNullParameter(property, "property");
        return value;
    }

    @Override
    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, V newValue) {
        IntrinsicChecks.checkNotNullParameter(property, "property");
        V oldValue = this.value;
        // A veto returns before the store, so afterChange is also skipped and never sees a
        // rejected value.
        if (!beforeChange(property, oldValue, newValue)) {
            return;
        }
        // The store must come before afterChange, whose contract says the value has already
        // changed. There is no equality check, so setting the same value still runs both
        // callbacks.
        this.value = newValue;
        afterChange(property, oldValue, newValue);
    }
}
