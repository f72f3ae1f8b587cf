package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 64-bit ELF layout only; 32-bit entries use other offsets.
 */
public class ElfSegmentReader extends Elf.ElfSegment {
    public ElfSegmentReader(RandomAccessSource source, Elf.ElfReaderBase reader, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(reader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // the index-th program header entry: type, then 8-byte offset, virtual address and memory size
        long entry = reader.programHeaderOffset + index * reader.programHeaderEntrySize;
        // Example: table at 64, entry size 56, index 2 starts at 64 + 2 * 56 = 176.
        type = source.readWord(buffer, entry);
        offset = source.readLong(buffer, entry + 0x8);
        virtualAddress = source.readLong(buffer, entry + 0x10);
        memorySize = source.readLong(buffer, entry + 0x28);
    }
}
