/*
 * Reads one symbol entry's value and size from a table starting at pos, using the byte order
 * reported by the ELF reader.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSymbolReader extends Elf.ElfSymbol {

    public ElfSymbolReader(RandomAccessSource source, Elf.ElfReaderBase reader, long pos, int index) throws IOException {
        // Eight bytes hold one long, and the same buffer serves both reads. Example: index 3 reads
        // value at pos+48 and size at pos+56.
        ByteBuffer buffer = ByteBuffer.allocate(8);

        buffer.order(reader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // each entry is 16 bytes: two 8-byte values
        value = source.readLong(buffer, pos + index * 16);
        size = source.readLong(buffer, pos + index * 16 + 8);
    }
}
