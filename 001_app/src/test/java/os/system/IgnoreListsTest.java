/*
 * Writes or deletes the four ignore list files before IgnoreLists is first used, then adds,
 * removes and saves entries. Map entries are names, line entries are map and line joined by
 * "#-#-", and model entries are bus and model joined the same way. Duplicates are kept out, and
 * save writes each list back to its file.
 */
package os.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import pedepe_helper.AppPaths;

/**
 * IgnoreLists reads its four files from the program folder (the working directory) once, when the
 * class is first used, so the files are written before that.
 */
class IgnoreListsTest {

    @Test
    void eintraegeHinzufuegenEntfernenSpeichern() throws IOException {
        // The map and line files get one entry each, and the bus and model files are deleted so
        // both start empty.
        Path mapDatei = Path.of(AppPaths.resolve("mapIgnoreList.cfg"));
        Files.write(mapDatei, List.of("Altstadt"));
        Files.write(Path.of(AppPaths.resolve("linienIgnoreList.cfg")), List.of("Altstadt#-#-5"));
        Files.deleteIfExists(Path.of(AppPaths.resolve("busIgnoreList.cfg")));
        Files.deleteIfExists(Path.of(AppPaths.resolve("modelIgnoreList.cfg")));

        IgnoreLists listen = IgnoreLists.getInstance();
        assertTrue(listen.containsMapIgnore("Altstadt"));
        // The stored line "5" matches "5.ttl", so the .ttl ending is ignored when comparing.
        assertTrue(listen.containsLineIgnore("Altstadt", "5.ttl"));

        listen.addMapIgnore("Testdorf");
        // A second add of the same map changes nothing.
        listen.addMapIgnore("Testdorf");
        assertEquals(List.of("Altstadt", "Testdorf"), listen.getMapIgnores());

        listen.addLineIgnore("Testdorf", "12");
        listen.addLineIgnore("Testdorf", "12");
        listen.addLineIgnore("Testdorf", "7");
        listen.addLineIgnore("Testdorf", "9.ttl");
        listen.addLineIgnore("Testdorf", "9.ttl");
        assertTrue(listen.containsLineIgnore("Testdorf", "9.ttl"));
        // Repeated adds are dropped and "9.ttl" is stored as "9", so Testdorf adds three entries
        // after Altstadt.
        assertEquals(List.of("Altstadt#-#-5", "Testdorf#-#-12", "Testdorf#-#-7", "Testdorf#-#-9"), listen.getLineIgnores());
        // Removes every line entry of Testdorf and leaves the other maps alone.
        listen.removeLinesOfMap("Testdorf");
        assertEquals(List.of("Altstadt#-#-5"), listen.getLineIgnores());

        listen.addBusIgnore("Solobus");
        listen.addModelIgnore("Solobus", "Modell A");
        listen.addModelIgnore("Gelenkbus", "Modell B");
        assertTrue(listen.containsModelIgnore("Solobus", "Modell A"));
        // Removes only the models of Solobus; the Gelenkbus entry stays.
        listen.removeModelsOfBus("Solobus");
        assertFalse(listen.containsModelIgnore("Solobus", "Modell A"));
        assertTrue(listen.containsModelIgnore("Gelenkbus", "Modell B"));

        listen.save();
        // The saved files contain what the lists hold in memory, in the same order.
        assertEquals(List.of("Altstadt", "Testdorf"), Files.readAllLines(mapDatei));
        assertEquals(List.of("Solobus"), Files.readAllLines(Path.of(AppPaths.resolve("busIgnoreList.cfg"))));
        assertEquals(List.of("Gelenkbus#-#-Modell B"), Files.readAllLines(Path.of(AppPaths.resolve("modelIgnoreList.cfg"))));
    }
}
