// Stand-in for the RAR packer of the minimap server: writes a folder as a stored (uncompressed) RAR 4 archive.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;

/**
 * Packs each regular file under the folder, in sorted path order, as an uncompressed RAR 4 entry
 * stamped with the current local time. The entries sit between a marker, a main header and an end
 * block. block checksums each header after it is filled, so its first two bytes stay free.
 */
public class RarWriter {

    /** The folder's files as entries "folder\file", method 0x30 (store). */
    public static byte[] pack(Path ordner) throws IOException {
        List<Path> dateien;
        try (Stream<Path> s = Files.walk(ordner)) {
            dateien = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00});
        block(out, ByteBuffer.allocate(13).order(ByteOrder.LITTLE_ENDIAN).put(2, (byte) 0x73).putShort(5, (short) 13));
        LocalDateTime t = LocalDateTime.now();
        int dosZeit = (t.getYear() - 1980) << 25 | t.getMonthValue() << 21 | t.getDayOfMonth() << 16 | t.getHour() << 11 | t.getMinute() << 5 | t.getSecond() / 2;
        for (Path datei : dateien) {
            byte[] daten = Files.readAllBytes(datei);
            String eintrag = ordner.getFileName() + "\\" + ordner.relativize(datei).toString().replace('/', '\\');
            byte[] name = eintrag.getBytes(StandardCharsets.UTF_8);
            CRC32 crc = new CRC32();
            crc.update(daten);
            ByteBuffer kopf = ByteBuffer.allocate(32 + name.length).order(ByteOrder.LITTLE_ENDIAN);
            kopf.put(2, (byte) 0x74).putShort(3, (short) 0x8000).putShort(5, (short) kopf.capacity())
                    .putInt(7, daten.length).putInt(11, daten.length).put(15, (byte) 2).putInt(16, (int) crc.getValue())
                    .putInt(20, dosZeit).put(24, (byte) 20).put(25, (byte) 0x30).putShort(26, (short) name.length)
                    .putInt(28, 0x20).position(32);
            kopf.put(name);
            block(out, kopf);
            out.write(daten);
        }
        block(out, ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN).put(2, (byte) 0x7B).putShort(3, (short) 0x4000).putShort(5, (short) 7));
        return out.toByteArray();
    }

    /** Writes a header block; its first two bytes are the low half of the CRC32 of the rest. */
    private static void block(ByteArrayOutputStream out, ByteBuffer kopf) {
        byte[] b = kopf.array();
        CRC32 crc = new CRC32();
        crc.update(b, 2, b.length - 2);
        kopf.putShort(0, (short) crc.getValue());
        out.write(b, 0, b.length);
    }
}
