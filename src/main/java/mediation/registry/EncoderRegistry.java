/*
 * Keeps encoders in the order they were appended and returns the first one whose registered type
 * is the given class or a supertype of it, or null when none matches. Both methods synchronize on
 * the registry, so appending and looking up never interleave.
 */
package mediation.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import mediation.load.ResourceEncoder;

public class EncoderRegistry {

    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
        for (EncoderEntry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    public synchronized <Z> void append(
            @NonNull Class<Z> dataClass, @NonNull ResourceEncoder<Z> encoder) {
        // New entries go last, so an earlier entry for a broad type such as Object hides any later
        // entry for a narrower type.
        entries.add(new EncoderEntry<>(dataClass, encoder));
    }

    public static final class EncoderEntry<T> {
        public final Class<T> type;
        public final ResourceEncoder<T> encoder;

        public EncoderEntry(@NonNull Class<T> type, @NonNull ResourceEncoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> dataClass) {
            return type.isAssignableFrom(dataClass);
        }
    }
}
