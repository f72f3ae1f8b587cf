package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSectionReader extends Elf.ElfSection {
    public ElfSectionReader(RandomAccessSource r, Elf.ElfReaderBase reader, int i) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(8);
        b.order(reader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // reads the field at byte 44 of the i-th section header entry
        data = r.readWord(b, reader.sectionHeaderOffset + i * reader.sectionHeaderEntrySize + 44L);
    }
}
