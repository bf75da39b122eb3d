/*
 * Maps data classes to rewinder factories and picks one for a given object. Lookup tries the exact
 * class, then any registered factory whose class is a supertype, and falls back to a rewinder that
 * returns the object unchanged.
 */
package mediation.rewind;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import mediation.cache.Preconditions2;
import mediation.rewind.DataRewinder.Factory;

public class DataRewinderRegistry {
    /**
     * Fallback only; its getDataClass throws, so passing it to register would fail.
     */
    public static final Factory<?> defaultFactory = new Factory<Object>() {
        @Override
        @NonNull
        public DataRewinder<Object> createRewinder(@NonNull Object data) {
            return new DirectRewinder(data);
        }

        @Override
        @NonNull
        public Class<Object> getDataClass() {
            throw new UnsupportedOperationException("Not implemented");
        }
    };
    public final Map<Class<?>, Factory<?>> factories = new HashMap<>();

    public synchronized void register(@NonNull Factory<?> factory) {
        // A later factory for the same class replaces the earlier one.
        factories.put(factory.getDataClass(), factory);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <T> DataRewinder<T> build(@NonNull T data) {
        Preconditions2.checkNotNull(data);
        Factory<T> result = (Factory<T>) factories.get(data.getClass());
        if (result == null) {
            // When several registered supertypes match, which one wins depends on HashMap
            // iteration order.
            for (Factory<?> factory : factories.values()) {
                if (factory.getDataClass().isAssignableFrom(data.getClass())) {
                    result = (Factory<T>) factory;
                    break;
                }
            }
        }
        if (result == null) {
            result = (Factory<T>) defaultFactory;
        }
        return result.createRewinder(data);
    }

    /**
     * Returns the same object on every rewind, with no reset of its state.
     */
    public static final class DirectRewinder implements DataRewinder<Object> {
        public final Object data;

        public DirectRewinder(@NonNull Object data) {
            this.data = data;
        }

        @Override
        @NonNull
        public Object rewind() {
            return data;
        }

        @Override
        public void cleanup() {
            //no cleanup needed
        }
    }
}
