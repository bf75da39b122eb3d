/*
 * Stores key-value pairs in two parallel arrays: `hashes` holds key hash codes in ascending order,
 * and `array` holds the key at 2*i and the value at 2*i+1 for the entry whose hash is at
 * `hashes[i]`. Lookups binary-search the hashes, then scan the neighbouring slots with the same
 * hash for an equal key. `put` and `removeAt` shift entries to keep that order, growing or
 * shrinking the storage as needed. `allocArrays` and `freeArrays` share two static pools of spare
 * arrays of capacity 4 and 8 under one class lock, so maps can reuse them. Several mutating
 * methods compare `size` before and after their work and throw `ConcurrentModificationException`
 * when it changed.
 */
package mediation.collection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ConcurrentModificationException;
import java.util.Map;

public class SimpleArrayMap<K extends Object,V extends Object> {
    /**
     * Head of a chain of spare `Object` arrays freed from capacity-4 maps; each cached array links
     * to the next at slot 0, and `sBaseCacheSize` counts them, never growing past 10.
     */
    @Nullable
    public static Object[] sBaseCache;
    public static int sBaseCacheSize;
    /**
     * Same chain as `sBaseCache`, but for arrays freed from capacity-8 maps; `sTwiceBaseCacheSize`
     * counts them, again capped at 10.
     */
    @Nullable
    public static Object[] sTwiceBaseCache;
    public static int sTwiceBaseCacheSize;
    /**
     * Keys at even slots and values at odd slots, so its length is twice that of `hashes`; slots
     * from 2*size onward are unused.
     */
    public Object[] array;
    /**
     * Sorted ascending over the first `size` slots, and may hold equal values when hashes collide;
     * a null key is stored with hash 0.
     */
    public int[] hashes;
    /**
     * Count of live entries; every index-based accessor expects an index in [0, size).
     */
    public int size;

    /**
     * No storage is allocated here; the first `put` or `ensureCapacity` allocates the real arrays.
     */
    public SimpleArrayMap() {
        this.hashes = ArrayHelpers.EMPTY_INTS;
        this.array = ArrayHelpers.EMPTY_OBJECTS;
        this.size = 0;
    }

    /**
     * The fields are switched to the empty arrays and `size` is zeroed before the old arrays go to
     * `freeArrays`, so a pooled array is never still referenced by this map.
     */
    public void clear() {
        int oldSize = this.size;
        if (oldSize > 0) {
            int[] oldHashes = this.hashes;
            Object[] oldObjects = this.array;
            this.hashes = ArrayHelpers.EMPTY_INTS;
            this.array = ArrayHelpers.EMPTY_OBJECTS;
            this.size = 0;
            freeArrays(oldHashes, oldObjects, oldSize);
        }
        // Reports another thread that added entries between the reset above and this check.
        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Grows only when the hash array is shorter than requested and never shrinks. For example,
     * with size 3 in capacity 4, `ensureCapacity(10)` allocates 10 slots, copies 3 hashes and 6
     * objects, and offers the old capacity-4 arrays to the pool.
     */
    public void ensureCapacity(int minimumCapacity) {
        int currentCapacity = this.size;
        int[] oldHashes = this.hashes;
        if (oldHashes.length < minimumCapacity) {
            Object[] oldObjects = this.array;
            allocArrays(minimumCapacity);
            if (this.size > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, currentCapacity);
                System.arraycopy(oldObjects, 0, this.array, 0, currentCapacity << 1);
            }
            // `currentCapacity` is really the old entry count, so `freeArrays` clears only the
            // slots that were in use.
            freeArrays(oldHashes, oldObjects, currentCapacity);
        }
        if (this.size != currentCapacity) {
            throw new ConcurrentModificationException();
        }
    }

    public boolean containsKey(@Nullable Object key) {
        return indexOf(key) >= 0;
    }

    public int indexOf(@Nullable Object key) {
        // A null key cannot be hashed, so it goes through `indexOfNull`, which searches among
        // hash-0 entries.
        return key == null ? indexOfNull() : indexOfKey(key, key.hashCode());
    }

    /**
     * Returns the entry index on a match, otherwise a negative value that `put` complements into
     * an insertion slot. When the hash is absent, the negative result of `binarySearch` passes
     * straight through.
     */
    public int indexOfKey(Object key, int hash) {
        int count = this.size;
        if (count == 0) {
            return -1;
        }
        int index = binarySearch(this.hashes, count, hash);
        if (index < 0) {
            return index;
        }
        // `binarySearch` may land anywhere inside a run of equal hashes, so the run is scanned
        // forward and then backward.
        if (key.equals(this.array[index << 1])) {
            return index;
        }
        int end = index + 1;
        while (end < count && this.hashes[end] == hash) {
            if (key.equals(this.array[end << 1])) {
                return end;
            }
            end++;
        }
        for (int start = index - 1; start >= 0 && this.hashes[start] == hash; start--) {
            if (key.equals(this.array[start << 1])) {
                return start;
            }
        }
        // No equal key among the colliding entries; `end` is one past the run, so a new key is
        // placed after its collisions. For example, with hashes [3,7,7,9] and an unmatched key of
        // hash 7, `end` reaches 3 and the method returns ~3 = -4.
        return ~end;
    }

    /**
     * Mirrors `indexOfKey` with hash 0, testing keys with == null instead of `equals`, since a
     * null key has no `equals` to call.
     */
    public int indexOfNull() {
        int count = this.size;
        if (count == 0) {
            return -1;
        }
        int index = binarySearch(this.hashes, count, 0);
        if (index < 0) {
            return index;
        }
        if (this.array[index << 1] == null) {
            return index;
        }
        int end = index + 1;
        while (end < count && this.hashes[end] == 0) {
            if (this.array[end << 1] == null) {
                return end;
            }
            end++;
        }
        for (int start = index - 1; start >= 0 && this.hashes[start] == 0; start--) {
            if (this.array[start << 1] == null) {
                return start;
            }
        }
        return ~end;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /**
     * Linear scan over the odd (value) slots that returns the first matching entry index (i >> 1),
     * or -1; a null value is matched by identity.
     */
    public int indexOfValue(Object value) {
        int end = this.size * 2;
        Object[] objects = this.array;
        if (value == null) {
            for (int i = 1; i < end; i += 2) {
                if (objects[i] == null) {
                    return i >> 1;
                }
            }
        } else {
            for (int i = 1; i < end; i += 2) {
                if (value.equals(objects[i])) {
                    return i >> 1;
                }
            }
        }
        return -1;
    }

    @Nullable
    public V get(Object key) {
        // Returns null both when the key is absent and when its stored value is null;
        // `containsKey` tells the two apart.
        int index = indexOf(key);
        return index >= 0 ? (V) this.array[(index << 1) + 1] : null;
    }

    /**
     * No check against `size`: an index past `size` but inside the capacity returns a null from an
     * unused slot.
     */
    public K keyAt(int index) {
        return (K)this.array[index << 1];
    }

    public V valueAt(int index) {
        return (V)this.array[(index << 1) + 1];
    }

    /**
     * Replaces the value in place; the hash order is untouched because the key does not change.
     */
    public V setValueAt(int index, V value) {
        int valueIndex = (index << 1) + 1;
        Object[] objects = this.array;
        Object oldValue = objects[valueIndex];
        objects[valueIndex] = value;
        return (V) oldValue;
    }


    public boolean isEmpty() {
        return this.size <= 0;
    }


    /**
     * An existing key has its value replaced and the old value returned. A new key is inserted at
     * the complement of the search result, returning null.
     */
    @Nullable
    public V put(K key, V value) {
        int index;
        int hash;
        int oldSize = this.size;
        if (key == null) {
            index = indexOfNull();
            hash = 0;
        } else {
            hash = key.hashCode();
            index = indexOfKey(key, hash);
        }
        if (index >= 0) {
            int valueIndex = (index << 1) + 1;
            Object[] objects = this.array;
            V oldValue = (V) objects[valueIndex];
            objects[valueIndex] = value;
            return oldValue;
        }
        int insertIndex = ~index;
        int[] oldHashes = this.hashes;
        // Growth happens only when full: below 4 entries it grows to 4, from 4 to 7 it grows to 8,
        // and from 8 it grows by half, so 8 becomes 12 and 12 becomes 18.
        if (oldSize >= oldHashes.length) {
            int newSize = 4;
            if (oldSize >= 8) {
                newSize = oldSize + (oldSize >> 1);
            } else if (oldSize >= 4) {
                newSize = 8;
            }
            Object[] oldObjects = this.array;
            allocArrays(newSize);
            if (oldSize != this.size) {
                throw new ConcurrentModificationException();
            }
            int[] newHashes = this.hashes;
            if (newHashes.length > 0) {
                // The map is full at this point, so copying whole old arrays copies exactly the
                // live entries.
                System.arraycopy(oldHashes, 0, newHashes, 0, oldHashes.length);
                System.arraycopy(oldObjects, 0, this.array, 0, oldObjects.length);
            }
            freeArrays(oldHashes, oldObjects, oldSize);
        }
        // Opens the insertion slot by moving the tail right by one. For example, inserting at 1
        // into 3 entries moves hashes 1..2 to 2..3 and objects 2..5 to 4..7.
        if (insertIndex < oldSize) {
            int[] shiftedHashes = this.hashes;
            System.arraycopy(shiftedHashes, insertIndex, shiftedHashes, insertIndex + 1, oldSize - insertIndex);
            Object[] shiftedObjects = this.array;
            System.arraycopy(shiftedObjects, insertIndex << 1, shiftedObjects, (insertIndex + 1) << 1, (this.size - insertIndex) << 1);
        }
        int currentSize = this.size;
        // A size change since the start, or an insertion slot beyond the capacity, falls through
        // to the exception below instead of writing.
        if (oldSize == currentSize) {
            int[] currentHashes = this.hashes;
            if (insertIndex < currentHashes.length) {
                currentHashes[insertIndex] = hash;
                Object[] currentObjects = this.array;
                int keyIndex = insertIndex << 1;
                currentObjects[keyIndex] = key;
                currentObjects[keyIndex + 1] = value;
                this.size = currentSize + 1;
                return null;
            }
        }
        throw new ConcurrentModificationException();
    }

    /**
     * Reserves room for both maps first. When this map is empty, the other map's already-sorted
     * arrays are copied raw. Otherwise each entry goes through `put`, so keys already present take
     * the other map's value and the size may grow by less than `count`.
     */
    public void putAll(@NonNull SimpleArrayMap<? extends K, ? extends V> other) {
        int count = other.size;
        ensureCapacity(this.size + count);
        boolean wasEmpty = this.size == 0;
        int i = 0;
        if (wasEmpty) {
            if (count > 0) {
                System.arraycopy(other.hashes, 0, this.hashes, 0, count);
                System.arraycopy(other.array, 0, this.array, 0, count << 1);
                this.size = count;
                return;
            }
            return;
        }
        while (i < count) {
            put(other.keyAt(i), other.valueAt(i));
            i++;
        }
    }

    @Nullable
    public V remove(Object key) {
        // Returns null both when the key is absent and when the removed value was null.
        int index = indexOf(key);
        if (index >= 0) {
            return removeAt(index);
        }
        return null;
    }

    /**
     * Removing the only entry hands the arrays to the pool and switches to the empty arrays. The
     * arrays are reallocated smaller only when the capacity exceeds 8 and fewer than a third of
     * the slots were used. Otherwise the tail is shifted left in place.
     */
    public V removeAt(int index) {
        int newSize;
        Object oldValue = this.array[(index << 1) + 1];
        int oldSize = this.size;
        if (oldSize <= 1) {
            freeArrays(this.hashes, this.array, oldSize);
            this.hashes = ArrayHelpers.EMPTY_INTS;
            this.array = ArrayHelpers.EMPTY_OBJECTS;
            newSize = 0;
        } else {
            int lastIndex = oldSize - 1;
            int[] oldHashes = this.hashes;
            int length = oldHashes.length;
            int allocSize = 8;
            if (length <= 8 || oldSize >= oldHashes.length / 3) {
                if (index < lastIndex) {
                    int next = index + 1;
                    System.arraycopy(oldHashes, next, oldHashes, index, lastIndex - index);
                    Object[] shiftedObjects = this.array;
                    System.arraycopy(shiftedObjects, next << 1, shiftedObjects, index << 1, (lastIndex - index) << 1);
                }
                Object[] currentObjects = this.array;
                int lastKeyIndex = lastIndex << 1;
                // Clears the vacated last pair so the array no longer references the moved key and
                // value.
                currentObjects[lastKeyIndex] = null;
                currentObjects[lastKeyIndex + 1] = null;
                newSize = lastIndex;
            } else {
                // Shrink the storage when it is less than a third full
                if (oldSize > 8) {
                    // The new capacity is 1.5 times the old size, or 8 for smaller maps. For
                    // example, 10 entries in capacity 36 (10 < 36/3 = 12) move into new arrays of
                    // capacity 15.
                    allocSize = oldSize + (oldSize >> 1);
                }
                Object[] oldObjects = this.array;
                allocArrays(allocSize);
                if (oldSize != this.size) {
                    throw new ConcurrentModificationException();
                }
                // Entries before the removed index keep their positions; entries after it are
                // copied one slot lower.
                if (index > 0) {
                    System.arraycopy(oldHashes, 0, this.hashes, 0, index);
                    System.arraycopy(oldObjects, 0, this.array, 0, index << 1);
                }
                if (index < lastIndex) {
                    int next = index + 1;
                    System.arraycopy(oldHashes, next, this.hashes, index, lastIndex - index);
                    System.arraycopy(oldObjects, next << 1, this.array, index << 1, (lastIndex - index) << 1);
                }
                newSize = lastIndex;
            }
        }
        // `size` is updated only after the arrays are consistent, and only if no other change
        // happened meanwhile.
        if (oldSize == this.size) {
            this.size = newSize;
            return (V)oldValue;
        }
        throw new ConcurrentModificationException();
    }

    public int size() {
        return this.size;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // Starts the builder with room for about 28 characters per entry to limit regrowth.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            K key = keyAt(i);
            // A map that contains itself prints "(this Map)" instead of recursing into its own
            // `toString`.
            if (key != this) {
                sb.append(key);
            } else {
                sb.append("(this Map)");
            }
            sb.append('=');
            V value = valueAt(i);
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }



    /**
     * Equal to another `SimpleArrayMap` or to any `java.util.Map` with the same size where every
     * entry here is found in the other; a null value also needs the key to be present there.
     * `NullPointerException` or `ClassCastException` from the other map's lookups counts as not
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SimpleArrayMap) {
                SimpleArrayMap other = (SimpleArrayMap) obj;
                if (size() != other.size()) {
                    return false;
                }
                int i = 0;
                while (i < this.size) {
                    try {
                        K key = keyAt(i);
                        V value = valueAt(i);
                        V otherValue = (V) other.get(key);
                        if (value == null) {
                            if (otherValue != null || !other.containsKey(key)) {
                                return false;
                            }
                        } else if (!value.equals(otherValue)) {
                            return false;
                        }
                        i++;
                    } catch (NullPointerException | ClassCastException e) {
                        return false;
                    }
                }
            } else if (!(obj instanceof Map)) {
                return false;
            } else {
                Map map = (Map) obj;
                if (size() != map.size()) {
                    return false;
                }
                int i = 0;
                while (i < this.size) {
                    try {
                        K key = keyAt(i);
                        V value = valueAt(i);
                        Object otherValue = map.get(key);
                        if (value == null) {
                            if (otherValue != null || !map.containsKey(key)) {
                                return false;
                            }
                        } else if (!value.equals(otherValue)) {
                            return false;
                        }
                        i++;
                    } catch (NullPointerException | ClassCastException e) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int[] hashArray = this.hashes;
        Object[] objects = this.array;
        int count = this.size;
        int valueIndex = 1;
        int result = 0;
        for (int i = 0; i < count; i++) {
            Object value = objects[valueIndex];
            result += (value == null ? 0 : value.hashCode()) ^ hashArray[i];
            valueIndex += 2;
        }
        return result;
    }


    /**
     * Only capacities 4 and 8 are served from the pools. A popped array yields its chained
     * successor from slot 0 and its paired hash array from slot 1, and both slots are cleared
     * before use. Other capacities get fresh arrays. `size` and contents are left to the caller.
     */
    public final void allocArrays(int capacity) {
        if (capacity == 8) {
            synchronized (BaseArrayMap.class) {
                Object[] cached = sTwiceBaseCache;
                if (cached != null) {
                    this.array = cached;
                    sTwiceBaseCache = (Object[]) cached[0];
                    this.hashes = (int[]) cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    sTwiceBaseCacheSize--;
                    return;
                }
            }
        } else if (capacity == 4) {
            synchronized (BaseArrayMap.class) {
                Object[] cached = sBaseCache;
                if (cached != null) {
                    this.array = cached;
                    sBaseCache = (Object[]) cached[0];
                    this.hashes = (int[]) cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    sBaseCacheSize--;
                    return;
                }
            }
        }
        this.hashes = new int[capacity];
        this.array = new Object[capacity << 1];
    }

    // Cached arrays keep the next cached array at [0] and their hashes at [1]
    public static void freeArrays(int[] hashArray, Object[] objects, int count) {
        // Only hash arrays of length 4 or 8 are pooled, and only while their pool holds fewer than
        // 10. The key and value slots 2 to 2*count-1 are nulled so pooled arrays hold no entries
        // alive, while slots 0 and 1 are overwritten by the chain link and the hash array.
        if (hashArray.length == 8) {
            synchronized (BaseArrayMap.class) {
                int cacheSize = sTwiceBaseCacheSize;
                if (cacheSize < 10) {
                    objects[0] = sTwiceBaseCache;
                    objects[1] = hashArray;
                    for (int i = (count << 1) - 1; i >= 2; i--) {
                        objects[i] = null;
                    }
                    sTwiceBaseCache = objects;
                    sTwiceBaseCacheSize = cacheSize + 1;
                }
            }
        } else if (hashArray.length == 4) {
            synchronized (BaseArrayMap.class) {
                int cacheSize = sBaseCacheSize;
                if (cacheSize < 10) {
                    objects[0] = sBaseCache;
                    objects[1] = hashArray;
                    for (int i = (count << 1) - 1; i >= 2; i--) {
                        objects[i] = null;
                    }
                    sBaseCache = objects;
                    sBaseCacheSize = cacheSize + 1;
                }
            }
        }
    }

    /**
     * An index out of range during the search means `size` and `hashes` disagree, which is
     * reported as concurrent modification.
     */
    public static int binarySearch(int[] ints, int size, int hash) {
        try {
            return ArrayHelpers.binarySearch(ints, size, hash);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
    }
}
