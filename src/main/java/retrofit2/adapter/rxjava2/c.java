/*
 * Emits one Retrofit Response per subscriber by running a clone of the call synchronously inside
 * I5, on the subscribing thread. The nested a is the disposable handed to the observer: disposing
 * sets its volatile flag and cancels the call. The flag is checked again before each emission, so
 * nothing is delivered after disposal.
 */
package retrofit2.adapter.rxjava2;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import mediation.a3.b0;
import mediation.a3.i0;

import retrofit2.Call;
import retrofit2.Response;

final class c<T> extends b0<Response<T>> {
    private final Call<T> c;

    c(Call<T> originalCall) {
        this.c = originalCall;
    }

    @Override
    protected void I5(i0<? super Response<T>> observer) {
        // Clone the call for each new observer.
        Call<T> call = c.clone();
        a disposable = new a(call);
        observer.a(disposable);
        if (disposable.b()) {
            return;
        }

        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (!disposable.b()) {
                observer.onNext(response);
            }
            // This second check covers a dispose made inside onNext, which would otherwise still
            // be followed by onComplete.
            if (!disposable.b()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            // terminated means onComplete already ran, so an error thrown from it cannot be sent
            // as onError as well.
            if (terminated) {
                mediation.b4.a.Y(t);
            } else if (!disposable.b()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    mediation.b4.a.Y(new CompositeException(t, inner));
                }
            }
        }
    }

    private static final class a implements mediation.f3.c {
        private final Call<?> c;
        private volatile boolean d;

        a(Call<?> call) {
            this.c = call;
        }

        @Override
        public void dispose() {
            d = true;
            c.cancel();
        }

        @Override
        public boolean b() {
            return d;
        }
    }
}
