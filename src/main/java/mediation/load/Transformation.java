package mediation.load;

import android.content.Context;

import androidx.annotation.NonNull;

import torvora.engine.Resource;

/**
 * An interface that changes the in application representation of a resource.
 *
 * @param <T> The type of resource that will be transformed.
 */
public interface Transformation<T> extends Key {

  /**
   * Returns a {@link Resource} containing the transformed resource.
   *
   * @param resource The resources to transform.
   * @param outWidth The "ideal" width of the transformed resource in pixels.
   * @param outHeight The "ideal" height of the transformed resource in pixels.
   * @return The result of the transformation or the original resource if the resource is not
   * transformed.
   */
  @NonNull
  Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
                 int outWidth, int outHeight);

}
