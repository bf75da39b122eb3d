/*
 * Runs a function while holding a read lock, a write lock or any Lock. Each lock is released in a
 * finally block, so an exception from the function still unlocks it.
 */
package mediation.concurrent;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import mediation.a5.Function0;
import mediation.reflect.InlineMarker;
import mediation.v4.InlineOnly;

public final class LocksKt {
    @InlineOnly
    private static final <T> T withReadLock(ReentrantReadWriteLock $this$withReadLock, Function0<? extends T> action) {
        ReentrantReadWriteLock.ReadLock readLock = $this$withReadLock.readLock();
        readLock.lock();

        try {
            return action.invoke();
        } finally {
            InlineMarker.d(1);
            readLock.unlock();
            InlineMarker.c(1);
        }
    }

    @InlineOnly
    private static final <T> T withWriteLock(ReentrantReadWriteLock $this$withWriteLock, Function0<? extends T> action) {
        ReentrantReadWriteLock.ReadLock readLock = $this$withWriteLock.readLock();
        // read holds of this thread are released before taking the write lock and restored afterwards
        int readCount = $this$withWriteLock.getWriteHoldCount() == 0 ? $this$withWriteLock.getReadHoldCount() : 0;

        int i;
        for (i = 0; i < readCount; ++i) {
            readLock.unlock();
        }

        ReentrantReadWriteLock.WriteLock writeLock = $this$withWriteLock.writeLock();
        writeLock.lock();

        try {
            return action.invoke();
        } finally {
            InlineMarker.d(1);
            i = 0;

            // Read holds are restored before the write lock is released, which the lock allows as
            // a downgrade, so no other writer can get in between.
            for (; i < readCount; ++i) {
                readLock.lock();
            }

            writeLock.unlock();
            InlineMarker.c(1);
        }
    }

    @InlineOnly
    private static final <T> T withLock(Lock $this$withLock, Function0<? extends T> action) {
        $this$withLock.lock();

        try {
            return action.invoke();
        } finally {
            InlineMarker.d(1);
            $this$withLock.unlock();
            InlineMarker.c(1);
        }
    }
}
