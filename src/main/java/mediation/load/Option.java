package mediation.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mediation.cache.Preconditions2;

/**
 * An identifier for an optional parameter, compared by its key.
 *
 * @param <T> The type of the set optional value.
 */
public final class Option<T> {
  public static final Transformer<Object> EMPTY_TRANSFORMER = new Transformer<Object>() {
    // Do nothing.
  };
  public final String key;
  public final T defaultValue;
  public final Transformer<T> transformer;

  /**
   * Returns an {@link Option} identified by the given key with the given default value.
   */
  @NonNull
  public static <T> Option<T> of(@NonNull String key, @NonNull T value) {
    return new Option<>(key, value, Option.<T>getEmptyTransformer());
  }

  @NonNull
  public static <T> Transformer<T> getEmptyTransformer() {
    //noinspection unchecked
    return (Transformer<T>) EMPTY_TRANSFORMER;
  }

  public Option(
      @NonNull String key, @Nullable T defaultValue, @NonNull Transformer<T> transformer) {
    this.key = Preconditions2.checkNotEmpty(key);
    this.defaultValue = defaultValue;
    this.transformer = Preconditions2.checkNotNull(transformer);
  }

  @Nullable
  public T getValue() {
    return defaultValue;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" +
            "key='" + key + '\'' +
            '}';
  }

  public interface Transformer<T> {

  }
}
