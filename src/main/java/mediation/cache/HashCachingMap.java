/*
 * Array map that memoizes its hash code in hashCache; each overridden mutator resets the cache to
 * 0 before delegating, and hashCode recomputes from the superclass only while the cache is 0.
 */
package mediation.cache;

import mediation.collection.BaseArrayMap;
import mediation.collection.SimpleArrayMap;

public final class HashCachingMap<K,V> extends BaseArrayMap<K,V> {
    public int hashCache;

    @Override
    public void clear() {
        hashCache = 0;
        super.clear();
    }

    @Override
    public V setValueAt(int index, V value) {
        hashCache = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a map whose real hash is 0 recomputes on every call.
        if(hashCache == 0){
            hashCache = super.hashCode();
        }
        return hashCache;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        hashCache = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        hashCache = 0;
        return super.removeAt(index);
    }

    @Override
    public V put(K key, V value) {
        hashCache = 0;
        return super.put(key, value);
    }
}
