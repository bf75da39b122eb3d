/*
 * Contract for giving back a data object ready to be read again, created per item by a factory.
 */
package mediation.rewind;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface DataRewinder<T> {

  
  interface Factory<T> {
        @NonNull
        DataRewinder<T> createRewinder(@NonNull T data);

        @NonNull
        Class<T> getDataClass();
  }

    @NonNull
    T rewind() throws IOException;
  void cleanup();
}
