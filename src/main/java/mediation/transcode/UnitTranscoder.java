package mediation.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mediation.load.Options;

import torvora.resource.Resource;

/**
 * A transcoder that accepts a resource of a given type and returns the same resource.
 *
 * @param <Z> The type of the resource being both decoded and transcoded.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {

  /**
   * One shared instance serves every type, because transcode keeps no state and never inspects the
   * value.
   */
  public static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

  /**
   * The unchecked cast holds because type arguments are erased at runtime and transcode returns
   * its input unchanged.
   */
  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> getInstance() {
    return (ResourceTranscoder<Z, Z>) INSTANCE;
  }

  @Nullable
  @Override
  public Resource<Z> transcode(@NonNull Resource<Z> toTranscode,
       @NonNull Options options) {
    // The caller gets the input resource object itself back, not a copy.
    return toTranscode;
  }
}
