/*
 * Reads raw values from the ID-value pairs of an APK signing block. getAll opens the file
 * read-only, has ApkUtil locate the signing block and split it into a map from ID to ByteBuffer,
 * then closes the channel and file whatever happens. get picks one ID and copies that buffer's
 * bytes, and getString decodes them as UTF-8. An I/O error or a missing signing block makes getAll
 * return null, and get and getString pass that on as null.
 */
package com.drarorex.util.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * <p> 读取APK签名块中的用户自定义数据 </p>
 *
 * */

public final class PayloadReader {

    private PayloadReader() {
    }

    /**
     * 按ID读取APK签名块中的值，并转为UTF-8字符串
     *
     * @param apkFile
     * @param KeyID
     * @return
     */
    public static String getString(File apkFile, int KeyID) {
        byte[] bytes = get(apkFile, KeyID);
        if (bytes != null) {
            try {
                return new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 按ID读取APK签名块中的原始字节
     *
     * @param apkFile
     * @param KeyID
     * @return
     */
    public static byte[] get(File apkFile, int KeyID) {
        Map<Integer, ByteBuffer> idValues = getAll(apkFile);
        byte[] bytes = null;
        if (idValues != null) {
            ByteBuffer byteBuffer = idValues.get(KeyID);
            if (byteBuffer != null) {
                bytes = getBytes(byteBuffer);
            }
        }
        return bytes;
    }

    private static byte[] getBytes(ByteBuffer byteBuffer) {
        // Requires an array-backed buffer, because array() throws for direct or read-only buffers.
        byte[] bytes = byteBuffer.array();
        // Only position to limit is copied, shifted by arrayOffset, since the buffer may view a
        // slice of a larger array; with arrayOffset 100, position 0 and limit 20, indexes 100 to
        // 119 are copied.
        int begin = byteBuffer.arrayOffset() + byteBuffer.position();
        int end = byteBuffer.arrayOffset() + byteBuffer.limit();
        return Arrays.copyOfRange(bytes, begin, end);
    }


    /**
     * 解析APK签名块中的ID-Value对
     *
     * @param apkFile
     * @return
     */
    private static Map<Integer, ByteBuffer> getAll(File apkFile) {
        Map<Integer, ByteBuffer> idValues = null;

        RandomAccessFile randomAccessFile = null;
        FileChannel fc = null;
        try {
            randomAccessFile = new RandomAccessFile(apkFile, "r");
            fc = randomAccessFile.getChannel();
            // The first element of the returned pair is the signing block itself.
            ByteBuffer apkSigningBlock = ApkUtil.findApkSigningBlock(fc).getFirst();
            idValues = ApkUtil.findIdValues(apkSigningBlock);
        } catch (IOException ignored) {
        } catch (SignatureNotFoundException ignored) {
        } finally {
            // Both are closed in finally so the file handle is released on success and on every
            // caught failure.
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException ignored) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Stays null if opening, locating or parsing threw.
        return idValues;
    }
}
