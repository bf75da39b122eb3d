package mediation.callback;

import android.os.Handler;
import android.os.Looper;

import com.sydedex.json.Tson;
import com.zero.common.bean.TAdErrorCode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of a mediation config request: the JSON body is read by Tson into T, the type argument
 * of the subclass. Results are posted to the creating thread's looper unless rejectMain is true.
 */
public abstract class ResultCallback<T> {

    public final Handler handler;

    public ResultCallback() {
        this(false);
    }

    public ResultCallback(boolean rejectMain) {
        Looper looper = rejectMain ? null : Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    public abstract void onError(TAdErrorCode error);

    public abstract void onSuccess(int code, T body);

    public final void postError(final TAdErrorCode error) {
        if (handler != null) {
            handler.post(() -> onError(error));
        } else {
            onError(error);
        }
    }

    public final void postResponse(final int code, String json) {
        final T body;
        try {
            body = Tson.fromJson(json, bodyType());
        } catch (Throwable e) {
            postError(TAdErrorCode.AD_MODEL_ERROR);
            return;
        }
        if (handler != null) {
            handler.post(() -> onSuccess(code, body));
        } else {
            onSuccess(code, body);
        }
    }

    @SuppressWarnings("unchecked")
    public Class<T> bodyType() {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<T>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }
}
