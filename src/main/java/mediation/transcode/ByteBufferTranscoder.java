/*
 * Turns a loaded byte-buffer resource into a byte-array resource by taking out its buffer and
 * wrapping the resulting array in a BytesResource.
 */
package mediation.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import mediation.bytes.BytesResource;
import mediation.cache.BufferUtils;
import mediation.load.Options;
import mediation.source.ByteBufferSource;

import torvora.resource.Resource;

/**
 * A transcoder that converts {@link ByteBufferSource}s to {@code byte[]}s.
 */
public class ByteBufferTranscoder implements ResourceTranscoder<ByteBufferSource, byte[]> {

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<ByteBufferSource> toTranscode,
       @NonNull Options options) {

      ByteBuffer byteBuffer = toTranscode.get().getBuffer();

    // This implementation always returns a resource, never the null the interface allows.
    return new BytesResource(BufferUtils.toByteArray(byteBuffer));
  }
}
