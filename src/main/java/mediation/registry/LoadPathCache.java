/*
 * Caches load paths keyed by their data, resource and transcode classes. A combination already
 * found to have no path stores EMPTY_PATH, so a null from get means not looked up yet, while
 * EMPTY_PATH means looked up and none found. get reuses one spare key object through keyRef
 * instead of allocating a key per lookup. put always builds a fresh key, because the spare key is
 * changed again by the next obtainKey.
 */
package mediation.registry;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import mediation.cache.MultiClassKey;
import mediation.collection.BaseArrayMap;
import mediation.load.ResourceDecoder;
import mediation.transcode.UnitTranscoder;

import torvora.engine.DecodePath;
import torvora.engine.LoadPath;

/**
 * Caches load paths by data, resource and transcode class, including a marker for missing ones.
 */

public class LoadPathCache {

    // Stored in place of a null load path.
    public static final LoadPath<?, ?, ?> EMPTY_PATH =
            new LoadPath<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath<>(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.<ResourceDecoder<Object, Object>>emptyList(),
                                    new UnitTranscoder(),
                                    null)),
                    null);
    /**
     * Every access synchronizes on this map.
     */
    public final BaseArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new BaseArrayMap<>();
    /**
     * Holds at most one spare key between lookups.
     */
    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    @SuppressWarnings("unchecked")
    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
        LoadPath<Data, TResource, Transcode> result;
        synchronized (cache) {
            result =
                    (LoadPath<Data, TResource, Transcode>) cache.get(key);
        }
        // The key is handed back for reuse only after the lookup, and the next obtainKey
        // overwrites its classes.
        keyRef.set(key);
        return result;
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            @Nullable LoadPath<?, ?, ?> loadPath) {
        synchronized (cache) {
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    loadPath != null ? loadPath : EMPTY_PATH);
        }
    }

    public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> result) {
        // True only for the marker that put stores in place of a null path.
        return EMPTY_PATH.equals(result);
    }

    public final MultiClassKey obtainKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) removes the spare key, so two threads never share one; when another
        // thread holds it, a new key is created.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }
}
