/*
 * Builds minimal APKs in memory, with or without an APK signing block that holds one ID-value
 * pair. It points the application's sourceDir at each file and checks what WalleChannelReader and
 * JumpSDK read back. The block is inserted just before the central directory, and the end record's
 * directory offset is moved past it, which is where the signing block format places it.
 */
package com.drarorex.util.walle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.drarorex.sdk.JumpSDK;
import com.sollazo.bbt.Game;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalleChannelReaderTest {
    /**
     * ID under which these tests store the channel JSON; the second test shows that a value under
     * another ID is not used.
     */
    private static final int CHANNEL_ID = 0x71777777;
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    /** An APK whose signing block holds the given value under the given ID, or none. */
    private void install(Integer id, String value) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write("dex".getBytes());
        }
        byte[] apk = zip.toByteArray();
        if (id != null) {
            // The end-of-central-directory record is the last 22 bytes when there is no archive
            // comment, as here. Its int at offset 16 is where the central directory starts.
            ByteBuffer eocd = ByteBuffer.wrap(apk, apk.length - 22, 22).slice().order(ByteOrder.LITTLE_ENDIAN);
            int centralDir = eocd.getInt(16);
            byte[] payload = value.getBytes(StandardCharsets.UTF_8);
            // Block length excluding the leading size field: pair length (8), ID (4), value,
            // trailing size (8) and magic (16). For "huawei" that is 8+4+6+8+16 = 42, so 50 bytes
            // are allocated.
            int size = 8 + 4 + payload.length + 8 + 16;
            ByteBuffer block = ByteBuffer.allocate(size + 8).order(ByteOrder.LITTLE_ENDIAN);
            // Both size fields hold the same value, and the pair length counts the ID plus the
            // value, that is 4 plus the payload length.
            block.putLong(size).putLong(4 + payload.length).putInt(id).put(payload).putLong(size)
                    .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            ByteArrayOutputStream signed = new ByteArrayOutputStream();
            signed.write(apk, 0, centralDir);
            signed.write(block.array());
            signed.write(apk, centralDir, apk.length - centralDir);
            apk = signed.toByteArray();
            // The central directory has moved forward by the block's full length, so the end
            // record's offset is increased to match.
            ByteBuffer.wrap(apk).order(ByteOrder.LITTLE_ENDIAN).putInt(apk.length - 22 + 16, centralDir + block.capacity());
        }
        File file = temp.newFile();
        Files.write(file.toPath(), apk);
        // Pointing sourceDir at the file makes it the context's installed APK, so each install
        // call replaces the previous one.
        context.getApplicationInfo().sourceDir = file.getPath();
    }

    @Test
    public void channelAndExtrasComeFromTheSigningBlock() throws Exception {
        install(CHANNEL_ID, "{\"channel\":\"huawei\",\"buildtime\":\"20261216\"}");
        assertEquals("huawei", WalleChannelReader.getChannel(context, "10001"));
        assertEquals("20261216", WalleChannelReader.get(context, "buildtime"));
        assertEquals("20261216", WalleChannelReader.getChannelInfo(context).getExtraInfo().get("buildtime"));
        // The game launched afterwards makes JumpSDK report the same channel that was read from
        // the block.
        Game.start();
        assertEquals("huawei", JumpSDK.getInstance().getChannel());
    }

    @Test
    public void withoutABlockItsIdOrJsonTheDefaultStands() throws Exception {
        install(null, null);
        assertEquals("10001", WalleChannelReader.getChannel(context, "10001"));
        install(0x7109871a, "{\"channel\":\"huawei\"}");
        assertEquals("10001", WalleChannelReader.getChannel(context, "10001"));
        // A value that is not JSON leaves the default channel in place and yields null for any
        // key.
        install(CHANNEL_ID, "huawei");
        assertEquals("10001", WalleChannelReader.getChannel(context, "10001"));
        assertNull(WalleChannelReader.get(context, "channel"));
    }
}
