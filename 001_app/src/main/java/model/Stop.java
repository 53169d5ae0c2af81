package model;

/**
 * a bus stop of a map: name, index of its tile in global.cfg and position in metres inside it
 */
public class Stop {

    private final String name;
    /**
     * Index into MapInfo's tile lists; x and y are metres relative to that tile, not to the whole
     * map.
     */
    private final int tile;
    private final float x;
    private final float y;

    public Stop(String name, int tile, float x, float y) {
        this.name = name;
        this.tile = tile;
        this.x = x;
        this.y = y;
    }

    public String getName() {
        return name;
    }

    public int getTile() {
        return tile;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
