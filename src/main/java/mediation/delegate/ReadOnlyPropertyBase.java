package mediation.delegate;

import mediation.annotation.NotNull;
import mediation.property.KProperty;

/**
 * Base interface that can be used for implementing property delegates of read-only properties.
 *
 * @param <T> Type to which the delegate is applicable.
 * @param <V> Type of the property value.
 */
public interface ReadOnlyPropertyBase<T, V> {

    /**
     * Returns the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    V getValue(T thisRef, @NotNull KProperty<?> property);
}
