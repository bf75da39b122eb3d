/*
 * Turns a stream of Retrofit Response objects into a stream of their bodies. a_2 subscribes to the
 * upstream, passes each successful body on, and converts any response with a status outside
 * 200–299 into an HttpException sent to onError. After that error, the flag d keeps the downstream
 * from receiving a second terminal event.
 */
package retrofit2.adapter.rxjava2;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import mediation.a3.b0;
import mediation.a3.i0;

import retrofit2.Response;

final class a<T> extends b0<T> {
    private final b0<Response<T>> c;

    a(b0<Response<T>> upstream) {
        this.c = upstream;
    }

    @Override
    protected void I5(i0<? super T> downstream) {
        c.d(new a_2<>(downstream));
    }

    private static class a_2<R> implements i0<Response<R>> {
        private final i0<? super R> c;
        /**
         * Becomes true once an HttpException has been delivered. After that, the upstream's
         * onComplete is dropped and any later onError goes to mediation.b4.a.Y instead.
         */
        private boolean d;

        a_2(i0<? super R> downstream) {
            this.c = downstream;
        }

        @Override
        public void a(mediation.f3.c disposable) {
            c.a(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            if (response.isSuccessful()) {
                c.onNext(response.body());
            } else {
                d = true;
                HttpException t = new HttpException(response);
                try {
                    c.onError(t);
                } catch (Throwable inner) {
                    // If the downstream's onError itself throws, a fatal error is rethrown;
                    // otherwise both throwables are bundled together so neither is lost.
                    Exceptions.throwIfFatal(inner);
                    mediation.b4.a.Y(new CompositeException(t, inner));
                }
            }
        }

        @Override
        public void onComplete() {
            if (!d) {
                c.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!d) {
                c.onError(throwable);
            } else {
                // This should never happen! onNext handles and forwards errors automatically.
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                mediation.b4.a.Y(broken);
            }
        }
    }
}
