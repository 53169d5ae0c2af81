/*
 * Checks how MapUpdater reads pluginStatus.txt in the program folder. readPosition fills
 * MapPosition, and readTrip builds a Trip and sets the trip and timetable flags in GamePaths.
 * Without the file, every position field is -1 and readTrip returns null.
 */
package app.bus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.minimap.MapPosition;
import model.GamePaths;
import model.Trip;
import testhilfe.Fx;

class MapUpdaterTest {

    @Test
    void zustandsdateiDesPlugins() throws IOException {
        Path datei = Fx.leererProgrammordner().resolve("pluginStatus.txt");
        // The stops run from index 8 to the end of the file, so a trip may have any number of
        // them.
        Files.write(datei, List.of("3", "120.50", "44.25", "270.0", "true", "false", "101", "Rathaus", "Hauptbahnhof", "Rathaus", "Waldweg"));

        MapUpdater.readPosition();
        // The int tile is cast to float so that all four values compare in one list, making tile 3
        // equal 3f.
        assertEquals(List.of(3f, 120.5f, 44.25f, 270f), List.of((float) MapPosition.getTile(), MapPosition.getX(), MapPosition.getY(), MapPosition.getRotation()));
        Trip fahrt = MapUpdater.readTrip();
        assertEquals("101", fahrt.getLine());
        // The next stop is index 7, and index 8 onwards become the stop list, which repeats it.
        assertEquals("Rathaus", fahrt.getNextStop());
        assertEquals(List.of("Hauptbahnhof", "Rathaus", "Waldweg"), fahrt.getStops());
        assertTrue(GamePaths.isTripActive());
        assertFalse(GamePaths.isTimetableActive());

        // Deleting the file exercises the fallback path on the same MapPosition fields that were
        // just filled.
        Files.delete(datei);
        MapUpdater.readPosition();
        assertEquals(List.of(-1f, -1f, -1f, -1f), List.of((float) MapPosition.getTile(), MapPosition.getX(), MapPosition.getY(), MapPosition.getRotation()));
        assertNull(MapUpdater.readTrip());
    }
}
