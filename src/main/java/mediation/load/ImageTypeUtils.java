/*
 * Finds an image's type by asking a list of header parsers in turn and keeping the first answer
 * other than UNKNOWN. The stream and buffer entry points wrap their source in a TypeReader and
 * pass it to getTypeFrom, which runs the loop. A null source returns UNKNOWN without asking any
 * parser.
 */
package mediation.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zero.ta.common.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import mediation.recycle.ArrayPool;
import torvora.stream.RecyclableBufferedInputStream;

/**
 * Internal image header parsing utility methods.
 */
public final class ImageTypeUtils {

  @NonNull
  public static ImageHeaderParser.ImageType getTypeFromStream(
      @NonNull List<ImageHeaderParser> parsers, @Nullable final InputStream is,
      @NonNull final ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    InputStream markSupportedStream = is;
    // Every parser must start reading from the same position, which needs mark and reset; a stream
    // without mark support is wrapped in a buffered stream whose buffers come from the pool.
    if (!is.markSupported()) {
      markSupportedStream = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    final InputStream finalIs = markSupportedStream;
    // The read limit is 5 * 1024 * 1024 = 5,242,880 bytes, so a parser may read up to that far and
    // reset can still return here.
    finalIs.mark(5 * 1024 * 1024);

    return getTypeFrom(parsers, new TypeReader() {
      @Override
      public ImageHeaderParser.ImageType read(ImageHeaderParser parser) throws IOException {
        try {
          // The finally block resets even when getType throws, but the exception still ends the
          // whole search.
          return parser.getType(finalIs);
        } finally {
          // Reset to the mark so the next parser reads the stream from the same position.
          finalIs.reset();
        }
      }
    });
  }

  @NonNull
  public static ImageHeaderParser.ImageType getTypeFromBuffer(
          @NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer buffer)
          throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    return getTypeFrom(parsers, new TypeReader() {
      @Override
      public ImageHeaderParser.ImageType read(ImageHeaderParser parser) throws IOException {
        return parser.getType(buffer);
      }
    });
  }

  @NonNull
  public static ImageHeaderParser.ImageType getTypeFrom(
      @NonNull List<ImageHeaderParser> parsers, TypeReader reader) throws IOException {
    // The size is read once before the loop; an empty list skips the loop and falls through to
    // UNKNOWN.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = reader.read(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Lets getTypeFrom work with any kind of source, since each implementation decides how one
   * parser reads it.
   */
  public interface TypeReader {
    ImageHeaderParser.ImageType read(ImageHeaderParser parser) throws IOException;
  }
}
