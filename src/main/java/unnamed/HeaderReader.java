package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HeaderReader extends BinaryFormat.ElfSection {
    public HeaderReader(RandomAccessSource source, BinaryFormat.ElfReaderBase base, int nid) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(base.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.headerValue = source.readAt(buffer, base.offset + nid * base.entrySize + 28L);
    }
}
