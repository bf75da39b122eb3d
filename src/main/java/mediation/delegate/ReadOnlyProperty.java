package mediation.delegate;

import kotlin.SinceKotlin;

import mediation.annotation.NotNull;
import mediation.property.KProperty;

/**
 * Base interface that can be used for implementing property delegates of read-only properties.
 *
 * @param <D> Type of the delegate for which the `getValue()` function is applicable.
 */
@SinceKotlin(version = "1.4")
public interface ReadOnlyProperty<T, D> {
    /**
     * Returns the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    D getValue(T thisRef, @NotNull KProperty<?> property);
}
