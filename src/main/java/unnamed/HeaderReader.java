/*
 * Reads one 4-byte word from an entry in an ELF section header table.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HeaderReader extends Elf.ElfSection {
    public HeaderReader(RandomAccessSource source, Elf.ElfReaderBase base, int nid) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(base.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry nid starts at sectionHeaderOffset + nid * entry size, and the word is read 28
        // bytes in, using the file's byte order; offset 1000, size 40 and nid 2 read at 1108.
        this.headerValue = source.readWord(buffer, base.sectionHeaderOffset + nid * base.sectionHeaderEntrySize + 28L);
    }
}
