package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads fixed-width values at absolute file offsets. The byte order is whatever the caller's
 * buffer uses.
 */
public class RandomAccessSource {
    private final FileChannel channel;

    public RandomAccessSource(File file) throws IOException {
        channel = new FileInputStream(file).getChannel();
    }

    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        // The value is returned unsigned: bytes FF FF FF FF give 4294967295, not -1.
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public int readShort(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        // The value is returned unsigned: FF FF gives 65535.
        return buffer.getShort() & 0xFFFF;
    }

    /**
     * The buffer's capacity must be at least length. Positional reads leave the channel position
     * unchanged.
     */
    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        while (buffer.hasRemaining()) {
            // A read may return fewer bytes, so each read resumes at offset plus the bytes already
            // read. Reaching end of file first throws EOFException.
            if (channel.read(buffer, offset + buffer.position()) == -1) {
                throw new EOFException();
            }
        }
        // Rewound so the caller's get starts at the first byte read.
        buffer.position(0);
    }
}
