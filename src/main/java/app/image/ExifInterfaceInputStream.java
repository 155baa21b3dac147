/*
 * Wraps another stream and forwards every read, skip and close to it, changing only what available
 * reports. available stays at a large fixed value until a read returns end of stream, and only
 * then drops to zero. A caller that sizes its reads from available therefore keeps reading until
 * the wrapped stream is actually exhausted.
 */
package app.image;

import java.io.IOException;
import java.io.InputStream;

// ExifInterfaceInputStream - báo available() lớn cho đến khi stream gốc đọc hết
public final class ExifInterfaceInputStream extends InputStream {
    public final InputStream stream;
    /**
     * Value reported by available(). It becomes 0 only after a read returns -1; skip never changes
     * it.
     */
    public int remaining;

    public ExifInterfaceInputStream(InputStream stream) {
        this.stream = stream;
        // This is 2^30 (1073741824).
        remaining = 0x40000000; // 1 GB, giá trị available() trước khi hết stream
    }

    @Override public int available() {
        return remaining;
    }

    @Override public void close() throws IOException {
        stream.close();
    }

    @Override public long skip(long n) throws IOException {
        return stream.skip(n);
    }

    @Override public int read() throws IOException {
        return checkEof(stream.read());
    }

    @Override public int read(byte[] buffer) throws IOException {
        return checkEof(stream.read(buffer));
    }

    /**
     * A zero-length read returns 0, not -1, so it never clears remaining.
     */
    @Override public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return checkEof(stream.read(buffer, byteOffset, byteCount));
    }

    // Kiểm tra nếu hết byte để đọc
    public final int checkEof(int value) {
        // Only the end-of-stream marker changes remaining; byte counts from successful reads are
        // ignored.
        if (value == -1) remaining = 0;
        return value;
    }
}
