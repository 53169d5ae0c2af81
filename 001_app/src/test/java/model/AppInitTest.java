/*
 * Builds a map folder with global.cfg and two tile files in a temporary game folder, then checks
 * that AppInit lists only maps with a global.cfg and reads tiles and bus stops in file order. The
 * program folder is emptied first.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testhilfe.Fx;

import app.bus.AppConfig;

class AppInitTest {

    @TempDir
    Path spiel;

    @Test
    void karteMitKachelnUndHaltestellen() throws IOException {
        Fx.leererProgrammordner();
        Path karte = Files.createDirectories(spiel.resolve("maps/Altstadt"));
        // Each [map] block holds x, then y, then the tile file: (1, 0) for tile_1_0.map and (0,
        // -1) for tile_0_-1.map.
        Files.writeString(karte.resolve("global.cfg"), "[friendlyname]\nAltstadt\n\n[map]\n1\n0\ntile_1_0.map\n\n[map]\n0\n-1\ntile_0_-1.map\n");
        Files.writeString(karte.resolve("tile_1_0.map"), "[version]\n14\n\n[busstop]\nMarkt\n120.5\n40\n\n[busstop]\nRathaus\n10\n290.25\n");
        Files.writeString(karte.resolve("tile_0_-1.map"), "[version]\n14\n\n[busstop]\nSchloss\n5\n6\n");
        Files.createDirectories(spiel.resolve("maps/Ohne global"));
        AppConfig.setGamePath(spiel.toString());

        AppInit.getInstance().init();
        assertEquals(List.of("Altstadt"), AppInit.getInstance().getMaps().stream().map(MapInfo::getName).toList());

        MapInfo info = AppInit.getInstance().loadMap("Altstadt");
        assertEquals(List.of("tile_1_0.map", "tile_0_-1.map"), info.getTileFiles());
        assertArrayEquals(new int[] {1, 0}, info.getTilePositions().get(0));
        assertArrayEquals(new int[] {0, -1}, info.getTilePositions().get(1));
        // A stop's tile is the index of its file in the tile list: Markt and Rathaus come from the
        // first file (0) and Schloss from the second (1). Coordinates are read as doubles, so 40
        // becomes 40.0.
        assertEquals(List.of("Markt 0 120.5 40.0", "Rathaus 0 10.0 290.25", "Schloss 1 5.0 6.0"),
                info.getStops().stream().map(s -> s.getName() + " " + s.getTile() + " " + s.getX() + " " + s.getY()).toList());

        // A folder without global.cfg is neither listed nor loadable: loadMap returns null.
        assertNull(AppInit.getInstance().loadMap("Ohne global"));
    }
}
