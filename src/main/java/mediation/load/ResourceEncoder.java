/*
 * Declares an encoder for decoded resources that picks an encode strategy from the load options.
 */
package mediation.load;

import androidx.annotation.NonNull;

import com.zero.ta.common.glide.load.EncodeStrategy;

import torvora.engine.Resource;

public interface ResourceEncoder<T> extends Wrapper<Resource<T>> {
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
