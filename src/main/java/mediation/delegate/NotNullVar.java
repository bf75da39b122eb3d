package mediation.delegate;

import mediation.annotation.NotNull;
import mediation.annotation.Nullable;
import mediation.property.KProperty;
import mediation.reflect.IntrinsicChecks;

/**
 * An implementation of a property delegate which ensures that a value is assigned to the property before it's read.
 * Once the value is written, further changes to it are allowed.
 *
 * Use the [Delegates.notNullDelegate] function to create a delegate of this class.
 */
final class NotNullVar<T> implements ReadWriteProperty<Object, T> {
    private T value;

    public NotNullVar() {
    }

    @NotNull
    @Override
    public T getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
        IntrinsicChecks.checkNotNullParameter(property, "property");
        T value = this.value;

        // A null field means the value is not yet set. setValue checks for null before storing,
        // and nothing else writes the field.
        if (value == null) {
            throw new IllegalStateException("Property " +  property.getName() + " should be initialized before get.");
        }
        return value;
    }

    @Override
    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, @NotNull T value) {
        IntrinsicChecks.checkNotNullParameter(property, "property");
        // Keeps null out of the field, because getValue treats null as unset.
        IntrinsicChecks.checkNotNullParameter(value, "value");
        this.value = value;
    }
}
