/*
 * Contract for loading one item of type T asynchronously at a given priority, reporting it through
 * a callback and reporting where it came from.
 */
package mediation.rewind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zero.ta.common.glide.Priority;
import com.zero.ta.common.glide.load.DataSource;

public interface DataFetcher<T> {

  interface DataCallback<T> {

    void onDataReady(@Nullable T data);
  }

  void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

  void cleanup();

  void cancel();

    @NonNull
    Class<T> getDataClass();

  @NonNull
  DataSource getDataSource();
}
