package unnamed;

import java.io.IOException;

/**
 * ELF file parts: the header, its program headers (segments), section headers and dynamic entries.
 */
public interface Elf {

    /**
     * Values from the ELF header; bigEndian sets the byte order every segment, section and symbol
     * read must use.
     */
    abstract class ElfReaderBase {
        public boolean bigEndian;
        public int elfType;
        public long programHeaderOffset;
        public long sectionHeaderOffset;
        public int programHeaderEntrySize;
        public int programHeaderCount;
        public int sectionHeaderEntrySize;
        public int sectionHeaderCount;
        public int sectionNameTableIndex;

        public abstract ElfSegment createSegment(long index) throws IOException;

        public abstract ElfSection createSection(int index) throws IOException;

        public abstract ElfSymbol createSymbol(long offset, int index) throws IOException;
    }

    /**
     * One program header entry; offset, virtualAddress and memorySize are 64-bit fields.
     */
    abstract class ElfSegment {
        public long type;
        public long offset;
        public long virtualAddress;
        public long memorySize;
    }

    abstract class ElfSection {
        public long data;
        public long headerValue;
    }

    abstract class ElfSymbol {
        public long value;
        public long size;
        public long firstWord;
        public long secondWord;
    }
}
