/*
 * Tests SydaDex's static file helpers against files created in a fresh JUnit temporary directory.
 * The first test checks how findeDateien filters by extension, by depth and by whether folders are
 * included. The second test runs the steps for replacing a file with its update in order: rename
 * the old file to a backup, copy the update in its place, then delete the backup and the update.
 * The third test checks that copying a missing source fails with an IOException.
 */
package sydadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SydaDexTest {
    /**
     * JUnit injects a new temporary directory for each test, so files from one test never show up
     * in another.
     */
    @TempDir
    Path dir;

    /**
     * Maps each found file to its path relative to dir and collects them into a set, so the
     * assertions ignore order and the temporary directory's absolute location.
     */
    private Set<String> relative(List<File> files) {
        return files.stream().map(f -> dir.relativize(f.toPath()).toString()).collect(Collectors.toSet());
    }

    @Test
    void findeDateienFiltertNachEndungTiefeUndOrdnern() throws IOException {
        // Creates both levels in one call so every file below has a parent folder. The result is
        // one .update file at each depth plus a .txt file at the top.
        Files.createDirectories(dir.resolve("sub/tief"));
        for (String name : new String[] {"a.update", "b.txt", "sub/c.update", "sub/tief/d.update"}) {
            Files.writeString(dir.resolve(name), name);
        }
        String pfad = dir.toString();

        // Non-recursive search for "update" returns only a.update: b.txt fails the extension
        // check, and the deeper files are out of depth.
        assertEquals(Set.of("a.update"), relative(SydaDex.findeDateien(pfad, false, "update", false)));
        assertEquals(Set.of("a.update", "sub/c.update", "sub/tief/d.update"), relative(SydaDex.findeDateien(pfad, true, "update", false)));
        // With an empty extension and the six-argument form, the test expects every top-level
        // entry, including the folder sub, and nothing from deeper levels.
        assertEquals(Set.of("a.update", "b.txt", "sub"), relative(SydaDex.findeDateien(pfad, false, "", false, false, true)));
    }

    @Test
    void updateErsetztDieDateiUndRaeumtAuf() throws IOException {
        Path datei = dir.resolve("app.jar");
        Path update = dir.resolve("app.jar.update");
        Path backup = dir.resolve("app.jar.backup");
        Files.writeString(datei, "alt");
        Files.writeString(update, "neu");

        // The rename must leave nothing at the old name, so the following copy writes a new file
        // there.
        SydaDex.dateiUmbenennen(datei.toString(), backup.toString());
        assertEquals("alt", Files.readString(backup));
        assertFalse(Files.exists(datei));
        SydaDex.dateiKopieren(update.toString(), datei.toString());
        SydaDex.dateiLoeschen(backup.toString());
        SydaDex.dateiLoeschen(update.toString());

        assertEquals("neu", Files.readString(datei));
        assertFalse(Files.exists(backup));
        assertFalse(Files.exists(update));
    }

    @Test
    void kopierenEinerFehlendenDateiWirftIOException() {
        assertThrows(IOException.class, () -> SydaDex.dateiKopieren(dir.resolve("fehlt").toString(), dir.resolve("ziel").toString()));
    }
}
