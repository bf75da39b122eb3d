package mediation.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mediation.load.Options;

import torvora.resource.Resource;

/**
 * An interface for transforming loaded resources into a new form.
 *
 * @param <Z> the type of the input resource.
 * @param <R> the type of the output resource.
 */
public interface ResourceTranscoder<Z, R> {

  /**
   * Transcodes the given {@link Resource} containing an intermediate
   * resource to a new {@link Resource} containing the final
   * type.
   *
   * @param toTranscode The {@code Resource} to transcode.
   * @param options The {@link Options} to use for the conversion.
   * @return A new resource containing the transcoded type, or null.
   */
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode,
      @NonNull Options options);
}
