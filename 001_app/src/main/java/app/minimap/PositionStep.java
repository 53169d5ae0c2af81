package app.minimap;

/**
 * Ein Schritt einer Busbewegung auf der Map: Position in Pixeln und Rotation in Grad.
 */
public class PositionStep {

    /**
     * These are used directly as layout positions, so any centring offset for the 32-pixel icon
     * must already be included.
     */
    private double x;
    private double y;
    private double rotation;

    public double getX() {
        return x;
    }

    public void setX(double aX) {
        x = aX;
    }

    public double getY() {
        return y;
    }

    public void setY(double aY) {
        y = aY;
    }

    public double getRotation() {
        return rotation;
    }

    public void setRotation(double aRotation) {
        rotation = aRotation;
    }
}
