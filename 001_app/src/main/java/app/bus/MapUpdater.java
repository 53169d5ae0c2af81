package app.bus;

import app.minimap.MapPosition;
import app.minimap.MinimapController;

import model.GamePaths;
import model.Trip;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;

import pedepe_helper.AppPaths;
import pedepe_helper.FileUtil;

/**
 * the connection to the game plugin: reads its state file pluginStatus.txt (tile, x, y, rotation,
 * trip active, timetable active, line, next stop, then one stop name a line)
 */
public class MapUpdater {

    public static boolean isGameRunning() {
        return ImageProcessor.isProcessRunning("Omsi.exe");
    }

    /**
     * Liest die Position des Busses in MapPosition ein; ohne Datei ist alles -1
     */
    public static void readPosition() {
        List<String> status = FileUtil.readLines(AppPaths.resolve("pluginStatus.txt"));
        // The first four lines hold tile, x, y and rotation. A missing or shorter file marks every
        // value as unknown with -1 rather than leaving stale ones.
        if (status.size() < 4) {
            MapPosition.setTile(-1);
            MapPosition.setX(-1);
            MapPosition.setY(-1);
            MapPosition.setRotation(-1);
            return;
        }
        MapPosition.setTile(Integer.parseInt(status.get(0)));
        MapPosition.setX(Float.parseFloat(status.get(1)));
        MapPosition.setY(Float.parseFloat(status.get(2)));
        MapPosition.setRotation(Float.parseFloat(status.get(3)));
    }

    /**
     * Liest die Fahrt und setzt die Flags für Fahrt und Fahrplan in GamePaths
     *
     * @return die Fahrt, oder null ohne Datei
     */
    public static Trip readTrip() {
        List<String> status = FileUtil.readLines(AppPaths.resolve("pluginStatus.txt"));
        if (status.size() < 8) {
            return null;
        }
        // The flags are only updated when the file is complete; otherwise they keep their previous
        // values.
        GamePaths.setTripActive(Boolean.parseBoolean(status.get(4)));
        GamePaths.setTimetableActive(Boolean.parseBoolean(status.get(5)));
        return new Trip(status.get(6), status.get(7), new ArrayList<>(status.subList(8, status.size())));
    }

    /**
     * Zeichnet die geöffnete Minimap im FX-Thread neu
     */
    public static void refresh() {
        // generateMap changes the scene graph, so it must run on the FX thread. The null check
        // skips the redraw when no minimap window exists.
        Platform.runLater(() -> {
            if (MinimapController.getInstance() != null) {
                MinimapController.getInstance().generateMap();
            }
        });
    }
}
