/*
 * Turns a ByteBuffer into a byte array. toArrayRegion exposes the heap array behind a writable
 * buffer, and toByteArray uses it to hand back that array itself when it holds exactly the
 * content, copying otherwise.
 */
package mediation.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferUtils {

  public static final AtomicReference<byte[]> sharedBytes = new AtomicReference<>();

  @Nullable
  public static ArrayRegion toArrayRegion(@NonNull ByteBuffer buffer) {
      // Read-only buffers and buffers with no accessible array return null, since array() would
      // throw for them.
      if (buffer.isReadOnly() || !buffer.hasArray()) {
          return null;
      }
    return new ArrayRegion(buffer.array(), buffer.arrayOffset(), buffer.limit());
  }

  @NonNull
  public static byte[] toByteArray(@NonNull ByteBuffer buffer) {
      byte[] result;
      final ArrayRegion ar = toArrayRegion(buffer);
      // Example: a buffer wrapping a 16-byte array with limit 16 returns that same array, so
      // writes to the result change the buffer; a limit of 10 or a nonzero offset takes the copy
      // path.
      if (ar != null && ar.offset == 0 && ar.limit == ar.array.length) {
          result = buffer.array();
      }else {
          // The read-only duplicate has its own position, so reading from 0 to limit leaves the
          // caller's buffer position untouched.
          final ByteBuffer safeBuffer = buffer.asReadOnlyBuffer();
          result = new byte[safeBuffer.limit()];
          ((Buffer) safeBuffer).position(0);
          safeBuffer.get(result);
      }
      return result;
  }

  public static final class ArrayRegion {
    public final byte[] array;

    public final int offset;

    public final int limit;

    public ArrayRegion(@NonNull byte[] array, int offset, int limit) {
      this.array = array;
      this.offset = offset;
      this.limit = limit;
    }
  }
}
