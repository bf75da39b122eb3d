/*
 * Retrofit converter factory that looks up a Gson TypeAdapter for each requested type. It wraps
 * that adapter in a request-body converter producing RequestBody or a response-body converter
 * reading ResponseBody2. Both converters share the one Gson instance held here.
 */
package mediation.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import mediation.http.RequestBody;
import mediation.http.ResponseBody2;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
  /**
   * Create an instance using a default {@link Gson} instance for conversion.
   */
  public static GsonConverterFactory createDefault() {
    // A plain Gson with default settings governs field naming and null handling for every
    // conversion.
    return create(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static GsonConverterFactory create(Gson gson) {
    // A null Gson is rejected here, so the failure shows when the factory is built rather than at
    // the first conversion.
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }

  private final Gson gson;

  private GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                                        Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // The parameter and method annotations are ignored; the declared type alone picks the adapter.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<ResponseBody2, ?> responseBodyConverter(Type type,
                                                                          Annotation[] annotations, Retrofit retrofit) {
    // Responses resolve their adapter the same way, so request and response use matching JSON
    // shapes for a type.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
