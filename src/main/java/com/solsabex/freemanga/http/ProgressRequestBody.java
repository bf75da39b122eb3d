package com.solsabex.freemanga.http;

import androidx.annotation.Nullable;

import java.io.IOException;

import mediation.p6.e0;
import mediation.p6.x;
import mediation.p6.y;
import mediation.r6.a0;
import mediation.r6.m;
import mediation.r6.n;
import mediation.r6.r;

/**
 * Wraps another body and reports cumulative bytes written to an optional listener.
 */
public class ProgressRequestBody extends e0 {
    private e0 delegate;
    private ProgressListener listener;
    private long bytesWritten;

    public ProgressRequestBody(y delegate) {
        this.delegate = delegate;
    }

    /**
     * A null listener is allowed. Writing then only counts bytes.
     */
    public ProgressRequestBody(y delegate,ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long a() throws IOException {
        return delegate.a();
    }

    @Override
    @Nullable
    public x b() {
        return delegate.b();
    }

    @Override
    public void r(n sink) throws IOException {
        // The total is read once before writing and passed unchanged with every progress call.
        final long contentLength=a();
        n bufferedSink = a0.c(new r(sink) {
            @Override
            public void write(m source, long byteCount) throws IOException {
                // The running total is updated before forwarding, so the listener sees bytes
                // including the current chunk.
                bytesWritten=bytesWritten+byteCount;
                if (listener!=null){
                    listener.onProgress(contentLength,bytesWritten);
                }
                super.write(source, byteCount);
            }
        });
        delegate.r(bufferedSink);
        // Flushes the wrapper once the delegate has finished writing.
        bufferedSink.flush();
    }
}
