/*
 * Finds the APK Signing Block by first finding the ZIP End of Central Directory record, reading
 * the central directory offset from it, and checking the 24-byte footer just before that offset.
 * findApkSigningBlock returns the ID-value area, which findIdValues splits into a map. Any
 * structure that is missing or fails a check throws SignatureNotFoundException, while I/O errors
 * propagate.
 */
package com.drarorex.util.walle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>读取APK签名块</p>
 * The block stands just before the central directory: its size (uint64), the ID-value pairs
 * (each a uint64 length, a uint32 ID and the value), its size again and the magic
 * "APK Sig Block 42". All numbers are little-endian.
 */
final class ApkUtil {
    private static final int EOCD_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    /**
     * The ZIP comment length field is 16 bits, so the EOCD record lies within the last 22 + 0xffff
     * bytes.
     */
    private static final int MAX_COMMENT_SIZE = 0xffff;
    /**
     * The trailing 8-byte size field plus the 16-byte magic.
     */
    private static final int FOOTER_SIZE = 24;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ApkUtil() {
    }

    /**
     * @return the ID-value area of the block, and the block's offset in the file
     */
    public static Pair<ByteBuffer, Long> findApkSigningBlock(FileChannel fileChannel)
            throws IOException, SignatureNotFoundException {
        long centralDirOffset = findCentralDirOffset(fileChannel);
        if (centralDirOffset < FOOTER_SIZE) {
            throw new SignatureNotFoundException("APK too small for APK Signing Block");
        }
        ByteBuffer footer = read(fileChannel, centralDirOffset - FOOTER_SIZE, FOOTER_SIZE);
        // Bytes 8 to 23 of the footer must hold the magic.
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before ZIP Central Directory");
        }
        long sizeInFooter = footer.getLong(0);
        // The size leaves out the leading 8-byte size field, so the block starts that much
        // earlier. For example, a directory at 1000 with size 200 gives offset 792 and a 208-byte
        // read.
        long blockOffset = centralDirOffset - sizeInFooter - 8;
        // The upper bound keeps size + 8 within an int for the buffer read.
        if (sizeInFooter < FOOTER_SIZE - 8 || blockOffset < 0 || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
        }
        ByteBuffer block = read(fileChannel, blockOffset, (int) (sizeInFooter + 8));
        // The two size copies must agree.
        if (block.getLong(0) != sizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes differ");
        }
        // Drops the leading size and the footer. slice resets the byte order to big-endian, which
        // is why the order is set again.
        block.position(8);
        block.limit(block.capacity() - FOOTER_SIZE);
        return Pair.of(block.slice().order(ByteOrder.LITTLE_ENDIAN), blockOffset);
    }

    /**
     * @return each ID with its value, as a view of the given buffer
     */
    public static Map<Integer, ByteBuffer> findIdValues(ByteBuffer idValueArea) throws SignatureNotFoundException {
        // Works on a duplicate so the caller's position and limit stay the same.
        ByteBuffer pairs = idValueArea.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<Integer, ByteBuffer>();
        while (pairs.hasRemaining()) {
            if (pairs.remaining() < 8) {
                throw new SignatureNotFoundException("Insufficient data to read size of ID-value pair");
            }
            long length = pairs.getLong();
            // The length counts the 4-byte ID plus the value, so 12 gives an 8-byte value.
            if (length < 4 || length > pairs.remaining()) {
                throw new SignatureNotFoundException("ID-value pair length out of range: " + length);
            }
            int next = pairs.position() + (int) length;
            int id = pairs.getInt();
            ByteBuffer value = pairs.duplicate();
            value.limit(next);
            // A repeated ID replaces the earlier value but keeps its first place in iteration
            // order.
            idValues.put(id, value.slice());
            pairs.position(next);
        }
        return idValues;
    }

    private static long findCentralDirOffset(FileChannel fileChannel) throws IOException, SignatureNotFoundException {
        long fileSize = fileChannel.size();
        if (fileSize < EOCD_SIZE) {
            throw new SignatureNotFoundException("Not a ZIP file");
        }
        int tailSize = (int) Math.min(fileSize, EOCD_SIZE + MAX_COMMENT_SIZE);
        ByteBuffer tail = read(fileChannel, fileSize - tailSize, tailSize);
        // Scans backwards from the latest possible start. A candidate counts only if its comment
        // length reaches exactly to the end of the file, so with no comment the record is the last
        // 22 bytes.
        for (int eocd = tailSize - EOCD_SIZE; eocd >= 0; eocd--) {
            if (tail.getInt(eocd) == EOCD_SIGNATURE
                    && (tail.getShort(eocd + 20) & 0xffff) == tailSize - EOCD_SIZE - eocd) {
                // The offset field sits at +16 and is read as unsigned 32-bit.
                return tail.getInt(eocd + 16) & 0xffffffffL;
            }
        }
        throw new SignatureNotFoundException("No ZIP End of Central Directory record");
    }

    private static ByteBuffer read(FileChannel fileChannel, long offset, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            // Positional reads leave the channel's position unchanged. The loop repeats because
            // one read may return fewer bytes than asked.
            if (fileChannel.read(buffer, offset + buffer.position()) < 0) {
                throw new IOException("Unexpected end of file");
            }
        }
        // Flipping makes the filled bytes readable from index 0.
        buffer.flip();
        return buffer;
    }
}
