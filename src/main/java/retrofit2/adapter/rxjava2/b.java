/*
 * Emits one Retrofit Response per subscriber using an asynchronous enqueue. I5 clones the stored
 * call and passes the observer a callback object that is also its disposable. The callback turns
 * onResponse into onNext followed by onComplete, and onFailure into onError. dispose sets f and
 * cancels the call, so later results are ignored.
 */
package retrofit2.adapter.rxjava2;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import mediation.a3.b0;
import mediation.a3.i0;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class b<T> extends b0<Response<T>> {
    private final Call<T> c;

    b(Call<T> call) {
        this.c = call;
    }

    @Override
    protected void I5(i0<? super Response<T>> observer) {
        // Clone the call for each new observer.
        Call<T> call = this.c.clone();
        b.a<T> callback = new b.a<>(call, observer);
        observer.a(callback);
        // The callback may already be disposed by the time the observer's a returns; in that case
        // the call is never enqueued and nothing is emitted.
        if (!callback.b()) {
            call.enqueue(callback);
        }
    }

    private static final class a<T> implements mediation.f3.c, Callback<T> {
        private final Call<?> c;
        private final i0<? super Response<T>> d;
        /**
         * Set just before onComplete, so an exception thrown from onComplete goes to
         * mediation.b4.a.Y rather than becoming a second terminal onError.
         */
        boolean g = false;
        private volatile boolean f;

        a(Call<?> call, i0<? super Response<T>> downstream) {
            this.c = call;
            this.d = downstream;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // A cancelled call means dispose already ran, so the failure is not reported
            // downstream.
            if (call.isCanceled()) {
                return;
            }

            try {
                d.onError(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                mediation.b4.a.Y(new CompositeException(t, inner));
            }
        }

        @Override
        public boolean b() {
            return f;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (f) {
                return;
            }

            try {
                d.onNext(response);

                if (!f) {
                    g = true;
                    d.onComplete();
                }
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                if (g) {
                    mediation.b4.a.Y(t);
                } else if (!f) {
                    try {
                        d.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        mediation.b4.a.Y(new CompositeException(t, inner));
                    }
                }
            }
        }

        @Override
        public void dispose() {
            f = true;
            c.cancel();
        }

    }
}
