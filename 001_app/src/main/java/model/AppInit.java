package model;

import app.bus.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pedepe_helper.FileUtil;

/**
 * reads the maps installed in the game folder
 */
public class AppInit {

    private static final AppInit instance = new AppInit();
    private List<MapInfo> maps = new ArrayList<>();

    private AppInit() {
    }

    public static AppInit getInstance() {
        return instance;
    }

    /**
     * Liest die Liste der Karten unter maps\ ein, die eine global.cfg haben
     */
    public void init() {
        List<MapInfo> karten = new ArrayList<>();
        // Only subfolders that contain a global.cfg count as maps.
        for (File ordner : FileUtil.listFolders(AppConfig.getGamePath() + "maps", true)) {
            if (FileUtil.fileExists(AppConfig.getGamePath() + "maps\\" + ordner.getName() + "\\global.cfg")) {
                karten.add(new MapInfo(ordner.getName()));
            }
        }
        // The list is replaced as a whole, so readers of getMaps see either the complete old list
        // or the complete new one.
        maps = karten;
    }

    public List<MapInfo> getMaps() {
        return maps;
    }

    /**
     * Liest die Kacheln aus der global.cfg ([map]: x, y, Kacheldatei) und die Haltestellen aus den
     * Kacheldateien ([busstop]: Name, x, y)
     *
     * @return die Karte, oder null wenn sie nicht installiert ist
     */
    public MapInfo loadMap(String name) {
        String ordner = AppConfig.getGamePath() + "maps\\" + name + "\\";
        if (!FileUtil.fileExists(ordner + "global.cfg")) {
            return null;
        }
        MapInfo karte = new MapInfo(name);
        List<String> globalcfg = FileUtil.readLines(ordner + "global.cfg");
        // The bound ensures the three lines after a tag exist; a tag within the last three lines
        // is ignored.
        for (int i = 0; i + 3 < globalcfg.size(); i++) {
            if (globalcfg.get(i).equals("[map]")) {
                // The tile index is the order of [map] blocks in global.cfg, so the second block
                // is tile 1. Stops and tile images are looked up by this index.
                karte.addTile(Integer.parseInt(globalcfg.get(i + 1)), Integer.parseInt(globalcfg.get(i + 2)), globalcfg.get(i + 3));
            }
        }
        for (int kachel = 0; kachel < karte.getTileFiles().size(); kachel++) {
            List<String> datei = FileUtil.readLines(ordner + karte.getTileFiles().get(kachel));
            for (int i = 0; i + 3 < datei.size(); i++) {
                if (datei.get(i).equals("[busstop]")) {
                    // A coordinate that is not a number throws NumberFormatException and aborts
                    // the whole load.
                    karte.getStops().add(new Stop(datei.get(i + 1), kachel, Float.parseFloat(datei.get(i + 2)), Float.parseFloat(datei.get(i + 3))));
                }
            }
        }
        return karte;
    }

    public boolean isInterfaceAutostartEnabled() {
        return AppConfig.isStartOmsi();
    }
}
