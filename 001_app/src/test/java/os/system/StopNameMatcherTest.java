/*
 * Checks StopNameMatcher: when two stop names count as the same stop, despite case, separators,
 * brackets, abbreviations, extra words or one extra letter, and when they do not. It also checks
 * the lenient variant and the detection of bus folders and bus files in a temporary folder.
 */
package os.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StopNameMatcherTest {

    @Test
    void gleicheUndVerschiedeneNamen() {
        assertTrue(StopNameMatcher.areSameStop("Schloss Kolonie", "Schloss-Kolonie"));
        // Underscores, slashes, brackets and case do not matter.
        assertTrue(StopNameMatcher.areSameStop("Am_Bahnhof/Nord", "am bahnhof (nord)"));
        // An extra word on one side still matches, but two names of several words that share none
        // do not.
        assertTrue(StopNameMatcher.areSameStop("Hauptbahnhof Nord", "Hauptbahnhof"));
        assertFalse(StopNameMatcher.areSameStop("Hauptbahnhof", "Markt"));
        assertFalse(StopNameMatcher.areSameStop("Markt Nord Ost", "Rathaus Sued West"));
    }

    @Test
    void abkuerzungenUndLaengereTeile() {
        // "str." and "strasse" count as the same, alone or inside a longer name.
        assertTrue(StopNameMatcher.areSameStop("Hauptstr. Ecke Markt", "Hauptstrasse Ecke Markt"));
        assertTrue(StopNameMatcher.areSameStop("Hauptstr.", "Hauptstrasse"));
        assertFalse(StopNameMatcher.areSameStop("Hauptstr.", "Marktstrasse"));
        assertFalse(StopNameMatcher.areSameStop("1. Mai", "Am Rathaus"));
        // One extra letter is tolerated, two are not.
        assertTrue(StopNameMatcher.areSameStop("Rathaus", "Rathauss"));
        assertFalse(StopNameMatcher.areSameStop("Rathaus", "Rathausss"));
    }

    @Test
    void grosszuegigReichtEinTeil() {
        assertFalse(StopNameMatcher.areSameStopLenient("Markt Nord Ost West", "Markt Sued Zentrum Hafen", false));
        // With the flag set, one shared word, Markt, is enough among four.
        assertTrue(StopNameMatcher.areSameStopLenient("Markt Nord Ost West", "Markt Sued Zentrum Hafen", true));
    }

    @Test
    void busOrdnerUndBusDateien(@TempDir Path ordner) throws IOException {
        String pfad = ordner.toString();
        Files.createFile(ordner.resolve("ailists.cfg"));
        Files.createFile(ordner.resolve("global.cfg"));
        // ailists.cfg and global.cfg alone are not enough; the TTData folder makes it a bus
        // folder.
        assertFalse(StopNameMatcher.isBusFolder(pfad));
        Files.createDirectory(ordner.resolve("TTData"));
        assertTrue(StopNameMatcher.isBusFolder(pfad));

        // Without Texture and Model folders and without any .bus file, the result is null.
        assertNull(StopNameMatcher.listBusFiles(pfad));
        Files.createDirectory(ordner.resolve("Texture"));
        Files.createDirectory(ordner.resolve("Model"));
        assertNull(StopNameMatcher.listBusFiles(pfad));
        Files.createFile(ordner.resolve("Solobus.bus"));
        Files.createFile(ordner.resolve("readme.txt"));
        // Only the file ending in .bus is listed; readme.txt is left out.
        assertEquals("Solobus.bus", StopNameMatcher.listBusFiles(pfad).get(0).getName());
        assertEquals(1, StopNameMatcher.listBusFiles(pfad).size());
    }
}
