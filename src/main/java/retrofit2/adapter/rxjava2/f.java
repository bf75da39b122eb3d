/*
 * Adapts a Retrofit Call into the return type selected by its boolean flags. adapt first builds
 * the Response source: b when c is true, c otherwise. It then wraps that source with e for Result
 * items or with a for bodies, and passes it through J5 when a scheduler was given. Finally, the
 * first true flag among f, g, h and i picks W6, l5, k5 or d3; if none is true, it falls back to
 * mediation.b4.a.R.
 */
package retrofit2.adapter.rxjava2;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

import mediation.a3.b0;
import mediation.a3.j0;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

final class f<R> implements CallAdapter<R, Object> {
    private final Type a_4;
    @Nullable
    private final j0 b_3;
    private final boolean c;
    private final boolean d;
    private final boolean e;
    private final boolean f;
    private final boolean g;
    private final boolean h;
    private final boolean i;

    f(Type responseType, @Nullable j0 scheduler, boolean isAsync,
      boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle, boolean isMaybe,
      boolean isCompletable) {
        this.a_4 = responseType;
        this.b_3 = scheduler;
        this.c = isAsync;
        this.d = isResult;
        this.e = isBody;
        this.f = isFlowable;
        this.g = isSingle;
        this.h = isMaybe;
        this.i = isCompletable;
    }

    @Override
    public Type responseType() {
        return a_4;
    }

    @Override
    public Object adapt(Call<R> call) {
        b0<Response<R>> responseObservable = c
                ? new b<>(call)
                : new c<>(call);

        b0<?> observable;
        // d is tested before e, so when both are true the Result wrapper is used and the body
        // wrapper is skipped.
        if (d) {
            observable = new e<>(responseObservable);
        } else if (e) {
            observable = new a<>(responseObservable);
        } else {
            observable = responseObservable;
        }

        j0 scheduler = this.b_3;
        if (scheduler != null) {
            observable = observable.J5(scheduler);
        }

        if (f) {
            return observable.W6(mediation.a3.b.LATEST);
        }
        if (g) {
            return observable.l5();
        }
        if (h) {
            return observable.k5();
        }
        if (i) {
            return observable.d3();
        }
        return mediation.b4.a.R(observable);
    }
}
