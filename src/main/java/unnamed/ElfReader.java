/*
 * Parses the fixed-position fields of a 64-bit ELF file header from a random-access source and
 * acts as the factory for segment, section and symbol readers. The constructor fills the inherited
 * header fields in the byte order the caller gives. Each factory hands the same source and this
 * header object to a new reader, so those readers depend on the fields set here.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfReader extends Elf.ElfReaderBase {
    private final RandomAccessSource reader;

    public ElfReader(boolean bBigEndian, RandomAccessSource RandomAccessSource) throws IOException {
        super();
        this.bigEndian = bBigEndian;
        this.reader = RandomAccessSource;

        // Eight bytes fit the widest value read here, the 64-bit offsets, and the buffer's byte
        // order decides how every field below is decoded.
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.order(bBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Offsets follow the 64-bit ELF header layout: the type is at 0x10, and the program and
        // section header table offsets are at 0x20 and 0x28.
        elfType = RandomAccessSource.readShort(byteBuffer, 0x10);
        programHeaderOffset = RandomAccessSource.readLong(byteBuffer, 0x20);
        sectionHeaderOffset = RandomAccessSource.readLong(byteBuffer, 0x28);

        programHeaderEntrySize = RandomAccessSource.readShort(byteBuffer, 0x36);
        programHeaderCount = RandomAccessSource.readShort(byteBuffer, 0x38);
        sectionHeaderEntrySize = RandomAccessSource.readShort(byteBuffer, 0x3a);
        sectionHeaderCount = RandomAccessSource.readShort(byteBuffer, 0x3c);

        sectionNameTableIndex = RandomAccessSource.readShort(byteBuffer, 0x3e);
    }

    @Override
    public Elf.ElfSegment createSegment(long offset) throws IOException {
        return new ElfSegmentReader(reader, this, offset);
    }

    @Override
    public Elf.ElfSection createSection(int index) throws IOException {
        return new ElfSectionReader(reader, this, index);
    }

    @Override
    public Elf.ElfSymbol createSymbol(long offset, int entrySize) throws IOException {
        return new ElfSymbolReader(reader, this, offset, entrySize);
    }


}
