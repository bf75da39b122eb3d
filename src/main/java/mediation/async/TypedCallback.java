/*
 * Turns a string response into a value of type E and delivers it to onResult, on the looper held
 * by MainThreadCallback or directly when there is no handler. E is read from the concrete class's
 * direct generic superclass. It therefore resolves only for classes written as TypedCallback<Foo>
 * themselves, such as an anonymous new TypedCallback<Foo>() {}. Any throwable in parsing or
 * reflection goes to onFailure with code 0, which posts an error.
 */
package mediation.async;

import com.sydedex.json.Tson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypedCallback<E> extends MainThreadCallback {

    public abstract void onResult(int requestId, E t);

    public void onResponse(int requestId, String response) {
        parseAndDeliver(requestId, response);
    }

    public final void parseAndDeliver(final int requestId, String response) {
        try {
            Type parent = getClass().getGenericSuperclass();
            // A subclass that does not bind E directly fails here; the catch reports it as an
            // error.
            if (!(parent instanceof ParameterizedType)) {
                throw new RuntimeException("Missing type parameter.");
            }

            // String responses are delivered as-is; other class types are parsed from JSON.
            final E result;
            Type type = ((ParameterizedType) parent).getActualTypeArguments()[0];
            if ("class java.lang.String".equals(type.toString())) {
                result = (E) response;
            } else if (type instanceof Class) {
                result = Tson.fromJson(response, (Class<E>) type);
            } else {
                // A type argument that is not a plain class, such as List<Foo>, yields a null
                // result instead of an error.
                result = null;
                response = null;
            }

            if (mainHandler != null) {
                mainHandler.post(() -> dispatchResult(requestId, result));
            } else {
                // Here onResult runs inside the try, so an exception it throws is caught and
                // reported through onFailure; on the posted path it is not.
                onResult(requestId, result);
            }

        } catch (Throwable t) {
            t.printStackTrace();
            onFailure(0, t.getMessage(), t);
        }
    }

    private void dispatchResult(final int requestId, final E result) {
        onResult(requestId, result);
    }

}
