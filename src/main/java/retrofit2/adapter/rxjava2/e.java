/*
 * Wraps each upstream Response in a Result, and also turns an upstream error into a Result, so the
 * downstream sees errors as ordinary items. The nested observer a relays the disposable, responses
 * and completion unchanged. On error it emits Result.error followed by onComplete.
 */
package retrofit2.adapter.rxjava2;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import mediation.a3.b0;
import mediation.a3.i0;

import retrofit2.Response;

final class e<T> extends b0<Result<T>> {
    private final b0<Response<T>> c;

    e(b0<Response<T>> upstream) {
        this.c = upstream;
    }

    @Override
    protected void I5(i0<? super Result<T>> observer) {
        c.d(new e.a<>(observer));
    }

    private static class a<R> implements i0<Response<R>> {
        private final i0<? super Result<R>> c;

        a(i0<? super Result<R>> observer) {
            this.c = observer;
        }

        @Override
        public void a(mediation.f3.c disposable) {
            c.a(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            c.onNext(Result.response(response));
        }

        @Override
        public void onComplete() {
            c.onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            try {
                c.onNext(Result.error(throwable));
            } catch (Throwable t) {
                try {
                    c.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    mediation.b4.a.Y(new CompositeException(t, inner));
                }
                return;
            }
            c.onComplete();
        }

    }
}
