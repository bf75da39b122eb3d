package mediation.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains pairs of resource classes and a {@link ResourceTranscoder} to convert from
 * those types to the given transcoded resource type.
 *
 * <p> Pairs are matched by assignability instead of strict equality.
 */
public class TranscoderRegistry {
  /**
   * Entries are kept in registration order, and getTranscoder returns the first that matches, so
   * earlier registrations shadow later overlapping ones.
   */
  public final List<Entry<?, ?>> entries = new ArrayList<>();

  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
      @NonNull Class<Z> resourceClass, @NonNull Class<R> transcodeClass) {
    // The identity case is checked first: if the resource already is the target type, no
    // registered transcoder is used, even one registered for that exact pair.
    if (transcodeClass.isAssignableFrom(resourceClass)) {
      return (ResourceTranscoder<Z, R>) UnitTranscoder.getInstance();
    }

    for (Entry<?, ?> entry : entries) {
      if (entry.matches(resourceClass, transcodeClass)) {
        return (ResourceTranscoder<Z, R>) entry.transcoder;
      }
    }

    // Thrown instead of returning null, so callers can rely on the non-null result.
    throw new IllegalArgumentException("No transcoder registered to transcode from "
        + resourceClass + " to " + transcodeClass);
  }

  public synchronized <Z, R> void register(
      @NonNull Class<Z> decodedClass,
      @NonNull Class<R> transcodedClass,
      @NonNull ResourceTranscoder<Z, R> transcoder) {
    entries.add(new Entry<>(decodedClass, transcodedClass, transcoder));
  }

  /**
   * Returns a non-null list that holds the transcode class once for the identity case,
   * or once for each registered transcoder that can convert the resource class to it.
   */
  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscodedClasses(
      @NonNull Class<Z> resourceClass, @NonNull Class<R> transcodeClass) {
    List<Class<R>> result = new ArrayList<>();
    // Identity conversion needs no registered transcoder.
    if (transcodeClass.isAssignableFrom(resourceClass)) {
      result.add(transcodeClass);
      return result;
    }

    for (Entry<?, ?> entry : entries) {
      if (entry.matches(resourceClass, transcodeClass)) {
        // The same class is added once per matching entry, so the list size counts matching
        // transcoders.
        result.add(transcodeClass);
      }
    }
    return result;
  }

  public static final class Entry<Z, R> {
    public final Class<Z> sourceClass;
    public final Class<R> targetClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public Entry(
        @NonNull Class<Z> sourceClass,
        @NonNull Class<R> targetClass,
        @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.sourceClass = sourceClass;
      this.targetClass = targetClass;
      this.transcoder = transcoder;
    }

    public boolean matches(
        @NonNull Class<?> resourceClass, @NonNull Class<?> transcodedClass) {
      // The source matches when the registered class is a supertype of the resource; the target
      // matches when the registered output is a subtype of the request. Example: an entry from
      // Object to Integer answers a request from String to Number.
      return sourceClass.isAssignableFrom(resourceClass)
          && transcodedClass.isAssignableFrom(targetClass);
    }
  }
}
