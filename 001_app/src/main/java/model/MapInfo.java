package model;

import java.util.ArrayList;
import java.util.List;

/**
 * a map of the game: its folder name, its tiles in global.cfg order and its stops
 */
public class MapInfo {

    private final String name;
    /**
     * Tile grid position (x, y) and tile file of each tile; the index is the tile number.
     */
    private final List<int[]> tilePositions = new ArrayList<>();
    private final List<String> tileFiles = new ArrayList<>();
    private final List<Stop> stops = new ArrayList<>();

    public MapInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Adds to both lists at once, which keeps index i pointing at the same tile in each; adding to
     * a returned list directly breaks that pairing.
     */
    public void addTile(int x, int y, String datei) {
        tilePositions.add(new int[] {x, y});
        tileFiles.add(datei);
    }

    public List<int[]> getTilePositions() {
        return tilePositions;
    }

    public List<String> getTileFiles() {
        return tileFiles;
    }

    public List<Stop> getStops() {
        return stops;
    }
}
