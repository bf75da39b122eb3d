/*
 * Wraps a multipart body so that writing it reports progress. Length and content type come from
 * the wrapped body. writeTo sends the bytes through a forwarding sink that counts them and calls
 * the listener. The one-argument constructor leaves the listener null, and then bytes are only
 * counted.
 */
package com.solsabex.freemanga.http;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {
    private RequestBody delegate;
    private ProgressListener listener;
    private long bytesWritten;

    public ProgressRequestBody(MultipartBody delegate) {
        this.delegate = delegate;
    }

    public ProgressRequestBody(MultipartBody delegate,ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    @Nullable
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long contentLength=contentLength();
        // Reset on each write, so a request body that is written again counts from zero instead of
        // going past contentLength.
        bytesWritten=0;
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Runs for each chunk the buffered sink passes on: a 10000-byte body written as
                // chunks of 6000 and 4000 gives onProgress(10000, 6000), then onProgress(10000,
                // 10000).
                bytesWritten=bytesWritten+byteCount;
                if (listener!=null){
                    listener.onProgress(contentLength,bytesWritten);
                }
                super.write(source, byteCount);
            }
        });
        delegate.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through the counting sink, so the final progress
        // call happens before writeTo returns.
        bufferedSink.flush();
    }
}
