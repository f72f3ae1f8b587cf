/*
 * Reads one 8-byte entry from a RandomAccessSource as two 4-byte words, decoding them in the byte
 * order given by the reader context, and stores them in the inherited symbol fields.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 讀取 offset 處第 index 個 8 位元組條目中的兩個 4 位元組欄位
 * */
public class EntryOffsetsReader extends Elf.ElfSymbol {
    public EntryOffsetsReader(RandomAccessSource memoryIn, Elf.ElfReaderBase context, long offset, int index)
            throws IOException {
        super();
        // The same four-byte buffer serves both reads, so its byte order is set once here before
        // either word is read.
        ByteBuffer entry = ByteBuffer.allocate(4);
        boolean bigEndian = context.bigEndian;
        entry.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Index counts 8-byte slots: offset 0x100 with index 3 starts the entry at 0x118, and the
        // second word follows 4 bytes later.
        long entryOffset = offset + index * 8;
        this.firstWord = memoryIn.readWord(entry, entryOffset);
        this.secondWord = memoryIn.readWord(entry, entryOffset + 4);
    }
}
