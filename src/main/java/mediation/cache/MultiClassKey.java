/*
 * Mutable key made of two required classes and an optional third, for hashed lookups by type
 * combination. The no-argument constructor plus set lets one instance be refilled for each lookup;
 * set must not be called on a key while it is stored in a map, since its hash would change.
 */
package mediation.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {

    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        set(first, second, third);
    }

    public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third){
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }


        // Requires the exact class, so a subclass instance never equals a MultiClassKey.
        if (obj == null || MultiClassKey.class != obj.getClass()){
            return  false;
        }

        MultiClassKey that = (MultiClassKey) obj;
        return first.equals(that.first)
                &&second.equals(that.second)
                && CacheUtils.nullSafeEquals(third,that.third);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 *result + second.hashCode();
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{"+"first="+first+", second="+second+'}';
    }
}
