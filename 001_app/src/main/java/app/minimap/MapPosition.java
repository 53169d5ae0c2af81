/*
 * Holds the own bus's last known position in static volatile fields, so values written on one
 * thread can be read on others. Every field starts at -1, meaning unknown.
 */
package app.minimap;

/**
 * Die Position des eigenen Busses (Kachel, x, y in Metern, Rotation in Grad); -1 heißt unbekannt.
 */
public class MapPosition {

    /**
     * volatile covers each value on its own, and the four setters are separate calls.
     */
    private static volatile int tile = -1;
    private static volatile float x = -1;
    private static volatile float y = -1;
    private static volatile float rotation = -1;

    public static int getTile() {
        return tile;
    }

    public static void setTile(int aTile) {
        tile = aTile;
    }

    public static float getX() {
        return x;
    }

    public static void setX(float aX) {
        x = aX;
    }

    public static float getY() {
        return y;
    }

    public static void setY(float aY) {
        y = aY;
    }

    public static float getRotation() {
        return rotation;
    }

    public static void setRotation(float aRotation) {
        rotation = aRotation;
    }
}
