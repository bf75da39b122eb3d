package mediation.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import torvora.engine.Resource;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the data the resource will be decoded from.
 * @param <Z> The type of the decoded resource.
 */
@SuppressWarnings({"rawtypes", "unused"})
public interface ResourceDecoder<T, Z> {

  /**
   * Returns {@code true} if this decoder is capable of decoding the given source.
   */
  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

  /**
   * Decodes a {@link Resource} containing a resource of type Z from the given
   * source.
   *
   * @param source The source the resource should be decoded from.
   * @param width The ideal width in pixels of the resource to decode
   * @param height The ideal height in pixels of the resource to decode
   * @param options {@link Options} that may be used to configure this load
   * @return A new resource containing a decoded resource or {@code null} if no resource can be
   * decoded from the given source.
   * @throws IOException If decoding fails.
   */
  @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options)
      throws IOException;
}
