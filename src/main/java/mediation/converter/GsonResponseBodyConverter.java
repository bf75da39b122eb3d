/*
 * Reads one value from the response body's character stream with Gson, rejects trailing content,
 * and always closes the body.
 */
package mediation.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import mediation.http.ResponseBody2;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody2, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody2 value) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(value.charStream());
    try {
      T result = adapter.read(jsonReader);
      // A body of {}{} reads the first object, then finds another token and throws, instead of
      // dropping the rest silently.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // The body closes whether reading succeeds or throws.
      value.close();
    }
  }
}
