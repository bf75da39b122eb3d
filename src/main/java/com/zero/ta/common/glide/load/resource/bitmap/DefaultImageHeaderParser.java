package com.zero.ta.common.glide.load.resource.bitmap;

import androidx.annotation.NonNull;

import com.zero.ta.common.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import mediation.cache.Preconditions2;

/**
 * A class for parsing the image type from the header of various image types.
 */
public final class DefaultImageHeaderParser implements ImageHeaderParser {

    public interface Reader {
        /**
         * Reads the next byte in the underlying data as an unsigned value.
         */
        short a() throws IOException;

        /**
         * Reads the next two bytes in the underlying data as a big-endian unsigned integer value.
         */
        int b() throws IOException;

        /**
         * Skips up to the given number of bytes and returns how many bytes were skipped, or 0 if the
         * count is negative.
         */
        long c(long bytesToSkip) throws IOException;

        final class EndOfFileException extends IOException {
            public EndOfFileException() {
                super("Unexpectedly reached end of a file");
            }
        }
    }

    public static final class a implements Reader {
        public final ByteBuffer a;

        public a(ByteBuffer buffer) {
            this.a = buffer;
            // This sets the order on the caller's buffer. Reads here take one byte at a time, so
            // the order does not change results.
            buffer.order(ByteOrder.BIG_ENDIAN);
        }

        @Override
        public short a() throws EndOfFileException {
            if (a.remaining() < 1) {
                throw new EndOfFileException();
            }

            // The mask gives the unsigned value 0–255 instead of a negative for bytes at or above
            // 0x80.
            return (short) (a.get() & 0xFF);
        }

        @Override
        public int b() throws EndOfFileException {
            // Java evaluates the left read first, so the first byte becomes the high byte. For
            // example, 0xFF then 0xD8 gives 0xFFD8.
            return a() << 8 | a();
        }

        @Override
        public long c(long bytesToSkip) {
            // For a non-negative count, the skip is capped at the bytes remaining, so the position
            // never passes the limit.
            int toSkip = (int) Math.min(a.remaining(), bytesToSkip);
            ((Buffer) a).position(a.position() + toSkip);
            return toSkip;
        }
    }

    public static final class b implements Reader {
        public final InputStream a;

        public b(InputStream is) {
            a = is;
        }

        @Override
        public short a() throws IOException {
            int b = a.read();
            if (b == -1) {
                throw new EndOfFileException();
            }
            // read() returns 0–255 here, because -1 has already been handled.
            return (short) b;
        }

        @Override
        public int b() throws IOException {
            return (a() << 8 & 0xFF00) | (a() & 0xFF);
        }

        @Override
        public long c(long bytesToSkip) throws IOException {
            if (bytesToSkip < 0) {
                return 0;
            }
            long toSkip = bytesToSkip;
            // skip() may return 0 before the end of the stream. Reading one byte tells the end
            // apart from a stalled skip, and that byte counts as skipped.
            while (toSkip > 0) {
                long skipped = a.skip(toSkip);
                if (skipped <= 0) {
                    if (a.read() == -1) {
                        // EOF
                        break;
                    } else {
                        skipped = 1;
                    }
                }
                toSkip -= skipped;
            }
            // This is less than requested only if the end of the stream was reached.
            return bytesToSkip - toSkip;
        }
    }

    // JPG
    private static final int IMAGE_TYPE_JPEG = 0xFFD8;
    // GIF
    private static final int GIF_HEADER = 0x474946;
    // png
    private static final int PNG_HEADER = 0x89504e47;
    // webp
    private static final int RIFF_HEADER = 0x52494646;
    private static final int WEBP_HEADER = 0x57454250;
    // "VP8" followed by the chunk type byte
    private static final int VP8_HEADER = 0x56503800;
    private static final int VP8_HEADER_MASK = 0xFFFFFF00;
    private static final int VP8_HEADER_TYPE_EXTENDED = 0x58; // 'X'
    private static final int VP8_HEADER_TYPE_LOSSLESS = 0x4C; // 'L'
    private static final int WEBP_EXTENDED_ALPHA = 0x10;
    private static final int WEBP_LOSSLESS_ALPHA = 0x08;

    /**
     * EXIF segment preamble.
     */
    public static final byte[] a = "Exif\0\0".getBytes(Charset.forName("UTF-8"));

    /**
     * Number of bytes per component for each EXIF data format.
     */
    public static final int[] b = new int[] { 0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8 };

    /**
     * Reading advances the stream; what was read is not put back.
     */
    @NonNull
    @Override
    public ImageType b(@NonNull InputStream is) throws IOException {
        return c(new b(Preconditions2.checkNotNull(is)));
    }

    /**
     * Reading moves the buffer's position forward by the bytes examined.
     */
    @NonNull
    @Override
    public ImageType a(@NonNull ByteBuffer byteBuffer) throws IOException {
        return c(new a(Preconditions2.checkNotNull(byteBuffer)));
    }

    @NonNull
    public final ImageType c(Reader reader) throws IOException {
        try {
            final int firstTwoBytes = reader.b();

            // JPEGs.
            if (firstTwoBytes == IMAGE_TYPE_JPEG) {
                return ImageType.JPEG;
            }

            // Each check uses only what the previous ones read, because readers only move forward.
            // For example, G I F gives 0x474946.
            final int firstThreeBytes = firstTwoBytes << 8 | reader.a();
            // GIFs.
            if (firstThreeBytes == GIF_HEADER) {
                return ImageType.GIF;
            }

            final int firstFourBytes = firstThreeBytes << 8 | reader.a();
            // PNGs.
            if (firstFourBytes == PNG_HEADER) {
                // Skip the rest of the signature and the IHDR fields before the color type byte.
                reader.c(21);
                // After 4 bytes, skipping 21 reaches offset 25, the colour type byte. If that byte
                // is missing, the image is reported as a plain PNG.
                try {
                    // Color types 3 and above are treated as having alpha.
                    return reader.a() >= 3 ? ImageType.PNG_A : ImageType.PNG;
                } catch (Reader.EndOfFileException e) {
                    return ImageType.PNG;
                }
            }

            // WebPs.
            if (firstFourBytes != RIFF_HEADER) {
                return ImageType.UNKNOWN;
            }

            // Bytes 4 - 7: size of image (ignored). Bytes 8 - 11: WEBP string.
            reader.c(4);

            // Two 16-bit reads form bytes 8–11 as one big-endian int.
            final int thirdFourBytes = (reader.b() << 16 & 0xFFFF0000)
                    | (reader.b() & 0xFFFF);
            if (thirdFourBytes != WEBP_HEADER) {
                return ImageType.UNKNOWN;
            }

            final int fourthFourBytes = (reader.b() << 16 & 0xFFFF0000)
                    | (reader.b() & 0xFFFF);
            // The mask keeps the three "VP8" bytes, and the low byte holds the chunk type. For
            // example, "VP8X" gives type 0x58.
            if ((fourthFourBytes & VP8_HEADER_MASK) != VP8_HEADER) {
                return ImageType.UNKNOWN;
            }

            final int vp8Type = fourthFourBytes & 0xFF;
            if (vp8Type == VP8_HEADER_TYPE_EXTENDED) {
                // Skip the 4 byte chunk size to reach the flags byte.
                reader.c(4);
                // Chunk header bytes 12–19 are now consumed, so this reads offset 20.
                return (reader.a() & WEBP_EXTENDED_ALPHA) != 0 ? ImageType.WEBP_A : ImageType.WEBP;
            }
            if (vp8Type == VP8_HEADER_TYPE_LOSSLESS) {
                // Skip the 4 byte chunk size.
                reader.c(4);
                return (reader.a() & WEBP_LOSSLESS_ALPHA) != 0 ? ImageType.WEBP_A : ImageType.WEBP;
            }
            // Any other VP8 chunk type is reported without alpha.
            return ImageType.WEBP;
        } catch (Reader.EndOfFileException e) {
            return ImageType.UNKNOWN;
        }
    }
}
