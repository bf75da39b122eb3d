/*
 * Returns the decoder wrapper of the first entry, in list order, whose class is the given class or
 * one of its supertypes, or null if none matches.
 */
package mediation.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import mediation.load.Wrapper;

public class DecoderRegistry {

    public final List<DecoderEntry<?>> entries = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <T> Wrapper<T> getDecoder(@NonNull Class<T> dataClass) {
        for (DecoderEntry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return (Wrapper<T>) entry.decoder;
            }
        }
        return null;
    }

    public static final class DecoderEntry<T> {
        /**
         * The fields are non-final and have no constructor; handles reads dataClass, so it must be
         * set before any lookup.
         */
        public Class<T> dataClass;
        public Wrapper<T> decoder;

        public boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
