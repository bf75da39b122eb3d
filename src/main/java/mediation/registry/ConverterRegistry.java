/*
 * Groups converters (ResourceDecoder instances) under string keys, and the order of the keys sets
 * the order in which lookups return them. register appends an entry to its key's bucket, adding a
 * new key at the end of the order. getConverters and getConverterClasses walk the keys in order
 * and collect every entry whose source accepts the requested source class and whose target fits
 * the requested target. setKeyOrder moves the given keys to the front and keeps the others behind
 * them in their old order. Every method synchronizes on the registry.
 */
package mediation.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mediation.load.ResourceDecoder;

public class ConverterRegistry {
    /**
     * Search order of the buckets; getOrCreateList adds each key only once.
     */
    public final List<String> keys = new ArrayList<>();
    /**
     * Maps each key to its entries in registration order.
     */
    public final Map<String, List<ConverterEntry<?, ?>>> map = new HashMap<>();

    public synchronized <T, R> void register(@NonNull String key,
                                             @NonNull ResourceDecoder<T, R> decoder,
                                             @NonNull Class<T> type1,
                                             @NonNull Class<R> type2) {
        getOrCreateList(key).add(new ConverterEntry<T, R>(type1, type2, decoder));
    }

    @NonNull
    public final synchronized List<ConverterEntry<?, ?>> getOrCreateList(@NonNull String key) {
        // A new key goes to the end of the order, so its converters come last until setKeyOrder
        // moves it.
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<ConverterEntry<?, ?>> bucket = map.get(key);
        if (bucket == null) {
            bucket = new ArrayList<>();
            map.put(key, bucket);
        }
        return bucket;
    }

    @NonNull
    public synchronized <T, R> List<ResourceDecoder<T, R>> getConverters(@NonNull Class<T> type1, @NonNull Class<R> type2) {
        List<ResourceDecoder<T, R>> list = new ArrayList<>();
        for (String key : keys) {
            List<ConverterEntry<?, ?>> entries = map.get(key);
            if (entries == null) {
                continue;
            }
            for (ConverterEntry<?, ?> entry : entries) {
                if (entry.matches(type1, type2)) {
                    list.add((ResourceDecoder<T, R>) entry.converter);
                }
            }
        }
        return list;
    }

    @NonNull
    public synchronized <T, R> List<Class<R>> getConverterClasses(@NonNull Class<T> type1, @NonNull Class<R> type2) {
        List<Class<R>> list = new ArrayList<>();
        for (String key : keys) { // 按key的优先级顺序进行遍历查找
            List<ConverterEntry<?, ?>> entries = map.get(key);
            if (entries == null) {
                continue;
            }
            for (ConverterEntry<?, ?> entry : entries) {
                if (entry.matches(type1, type2)) {
                    // Duplicate targets are dropped: if two keys both hold an entry targeting X, X
                    // is listed once, at the first key's position.
                    if (!list.contains(entry.targetClass)) {
                        list.add((Class<R>) entry.targetClass);
                    }
                }
            }
        }
        return list;
    }

    public synchronized void setKeyOrder(@NonNull List<String> keyOrder) {
        List<String> oldKeys = new ArrayList<String>(keys);
        keys.clear();
        // Example: keys [a, b, c] with keyOrder [c, x] become [c, x, a, b]; x is added even
        // without a bucket, and the lookups skip it because map has no list for it.
        for (String key : keyOrder) {
            keys.add(key);
        }
        for (String key : oldKeys) {
            if (!keyOrder.contains(key)) {
                keys.add(key);
            }
        }
    }

    public static class ConverterEntry<T, R> {
        public final Class<T> sourceClass;
        public final Class<R> targetClass;
        public final ResourceDecoder<T, R> converter;

        public ConverterEntry(@NonNull Class<T> sourceClass, @NonNull Class<R> targetClass, ResourceDecoder<T, R> converter) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.converter = converter;
        }

        public boolean matches(@NonNull Class<?> sourceClass, @NonNull Class<?> targetClass) {
            // The two checks point opposite ways: the registered source must be a supertype of the
            // requested source, and the registered target a subtype of the requested target. An
            // Object to String entry matches a request for (Integer, CharSequence).
            return this.sourceClass.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(this.targetClass);
        }
    }

}
