/*
 * Holds option values keyed by Option, which compares by its key string alone. As a Key, two
 * Options are equal and hash alike exactly when their whole value maps are.
 */
package mediation.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mediation.cache.HashCachingMap;
import mediation.collection.BaseArrayMap;

public final class Options implements Key {
  public final BaseArrayMap<Option<?>, Object> values = new HashCachingMap<>();

  @Nullable
  @SuppressWarnings("unchecked")
  public <T> T get(@NonNull Option<T> option) {
    // containsKey is checked first so that a stored value wins; an option that was never set falls
    // back to its own default, which may be null.
    return values.containsKey(option) ? (T) values.get(option) : option.getValue();
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
    values.put(option, value);
    return this;
  }

  public void putAll(@NonNull Options other) {
    // Entries from other replace any entries here with equal keys.
    this.values.putAll(other.values);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" +
            "values=" + values +
            '}';
  }
}
