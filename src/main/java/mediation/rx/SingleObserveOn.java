/*
 * Moves the success, error or completion signal of an upstream source onto a Scheduler. r1
 * subscribes upstream with an ObserveOnObserver. That observer stores the incoming value or error
 * in its fields and schedules itself. Its run method then delivers the stored signal downstream on
 * the scheduler's thread.
 */
package mediation.rx;

import java.util.concurrent.atomic.AtomicReference;

import mediation.a3.MaybeObserver;
import mediation.a3.Scheduler;
import mediation.a3.y;
import mediation.f3.Disposable;
import mediation.i3.DisposableHelper;

/**
 * Asynchronously signals the events on the given scheduler.
 *
 * @param <T> the value type
 */
public final class SingleObserveOn<T> extends mediation.o3.a<T, T> {
    final Scheduler scheduler;

    public SingleObserveOn(y<T> upstream, Scheduler scheduler) {
        super(upstream);
        this.scheduler = scheduler;
    }

    @Override
    protected void r1(MaybeObserver<? super T> observer) {
        c.b(new ObserveOnObserver<T>(observer, scheduler));
    }

    /**
     * Extends AtomicReference to hold the Disposable that isDisposed checks and dispose acts on.
     * One object therefore serves as observer, disposable and scheduled task.
     */
    static final class ObserveOnObserver<T>
        extends AtomicReference<Disposable>
            implements MaybeObserver<T>, Disposable, Runnable {

        private static final long serialVersionUID = 8571289934935992137L;

        final MaybeObserver<? super T> downstream;

        final Scheduler scheduler;

        T value;
        Throwable error;

        ObserveOnObserver(MaybeObserver<? super T> actual, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.g(this, d)) {
                // Downstream receives this wrapper rather than the upstream disposable, so its
                // dispose calls go through this object's reference.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public void onComplete() {
            DisposableHelper.d(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onSuccess(T value) {
            // The value is stored before scheduling, so run can read it on the scheduler's thread.
            this.value = value;
            DisposableHelper.d(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onError(final Throwable e) {
            this.error = e;
            DisposableHelper.d(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void run() {
            // The error is checked first, then the value. A null value means the source completed
            // empty; for example, a lone onComplete reaches downstream.onComplete.
            Throwable error = this.error;
            if (error != null) {
                this.error = null;
                downstream.onError(error);
            } else {
                T value = this.value;
                if (value != null) {
                    // The field is cleared after reading, so the value is not held or delivered
                    // again.
                    this.value = null;
                    downstream.onSuccess(value);
                } else {
                    downstream.onComplete();
                }
            }
        }
    }
}
