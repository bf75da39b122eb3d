package mediation.delegate;

import mediation.annotation.NotNull;
import mediation.property.KProperty;

/**
 * Base interface that can be used for implementing property delegates of read-write properties.
 *
 * @param <T> Type to which the delegate is applicable.
 * @param <V> Type of the property value.
 */
public interface ReadWriteProperty<T, V> extends ReadOnlyPropertyBase<T, V> {
    /**
     * Returns the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    @Override
    V getValue(T thisRef, @NotNull KProperty<?> property);

    /**
     * Sets the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @param value the value to set.
     */
    void setValue(T thisRef, @NotNull KProperty<?> property, V value);
}
