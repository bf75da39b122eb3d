/*
 * Size-bounded cache that drops least recently used entries once the summed item sizes exceed
 * maxSize. Each entry keeps the size getItemSize gave when it was put, and size holds the running
 * total; subclasses override getItemSize and onItemEvicted.
 */
package mediation.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T,Y> {
    public final Map<T,Entry<Y>> map;
    public final long initialMaxSize;
    public long maxSize;
    public long size;

    public LruCache(long size) {
        // access-ordered so that iteration starts at the least recently used entry
        map = new LinkedHashMap<>(100,0.75f,true);
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    public void evictAll() {
        trimToSize(0);
    }

    public synchronized void trimToSize(long size) {
        // Removes the eldest entry one at a time until the total fits, reporting each through
        // onItemEvicted; trimToSize(0) empties the cache.
        while (this.size > size) {
            final Iterator<Map.Entry<T, Entry<Y>>> iterator = map.entrySet().iterator();
            Map.Entry<T, Entry<Y>> last = iterator.next();
            final Entry<Y> toRemove = last.getValue();
            this.size -= toRemove.size;
            final T key = last.getKey();
            iterator.remove();
            onItemEvicted(key, toRemove.value);
        }
    }

    @Nullable
    public synchronized Y remove(@NonNull T key) {
        final Entry<Y> entry = map.remove(key);
        if (entry == null) {
            return null;
        }
        size -= entry.size;
        return entry.value;
    }

    @Nullable
    public synchronized Y put(@NonNull T key,@Nullable Y y) {
        final int itemSize = getItemSize(y);
        // An item as large as the whole limit is never stored: it goes straight to onItemEvicted
        // and any existing entry for the key stays in place.
        if(itemSize >= maxSize){
            onItemEvicted(key, y);
            return null;
        }
        if(y != null){
            size += itemSize;
        }
        // A null value deletes the key. A replaced or removed entry has its size taken back out
        // and is reported evicted unless it equals the new value. Example: maxSize 3 and the
        // default size 1, a fourth distinct key makes size 4, so trimToMaxSize drops the least
        // recently used entry.
        final Entry<Y> old = y == null ? map.remove(key) : map.put(key, new Entry<>(y, itemSize));
        if (old != null) {
            size -= old.size;
            if (!old.value.equals(y)) {
                onItemEvicted(key, old.value);
            }
        }
        trimToMaxSize();
        return old != null ? old.value : null;
    }

    public final void trimToMaxSize(){
        trimToSize(maxSize);
    }

    public synchronized long getMaxSize(){
        return maxSize;
    }

    public int getItemSize(@Nullable Y y){
         return 1;
    }
    public void onItemEvicted(@NonNull T key ,@Nullable Y y){
        
    }

    public static final class Entry<Y>{
        public final Y value;
        public final int size;
        
        public Entry(Y value,int size) {
            this.value = value;
            this.size = size;
        }
    }
}
